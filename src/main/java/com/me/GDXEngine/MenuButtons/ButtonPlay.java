/*
 * Play button with a centred origin that calls startGame on the MenuScene passed in when released;
 * Update and Draw only delegate.
 */
package com.me.GDXEngine.MenuButtons;

import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Scenes.MenuScene;

public class ButtonPlay extends Button {

	private MenuScene parentScene;
	
	public ButtonPlay(MenuScene _aParent) {
		super("sprplay", "data/Atlas/Menu.pack", true);
		setOrigin(sourceRectangle.width / 2.0f, sourceRectangle.height / 2.0f);
		
		parentScene = _aParent;
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
	}
	
	public void TouchedReleased()
	{
		parentScene.startGame();
	}

	@Override
	public void Draw() {
		super.Draw();
	}
}
