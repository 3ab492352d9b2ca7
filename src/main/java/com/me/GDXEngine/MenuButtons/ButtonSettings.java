/*
 * Menu button showing the sprInfo sprite that switches to InfoScreen when released. onStart sets a
 * 92 by 95 hit box centred on the origin.
 */
package com.me.GDXEngine.MenuButtons;

import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.UI.Button;

public class ButtonSettings extends Button {
    private AnimatedEntity baseAnimation;
	
	public ButtonSettings() {
		super("sprInfo", "data/Atlas/Menu.pack");
		setOrigin(sourceRectangle.width / 2.0f, sourceRectangle.height / 2.0f);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		boundingSize.x = 92;
		boundingSize.y = 95;
		boundingOrigin.x = boundingSize.x / 2;
		boundingOrigin.y = boundingSize.y / 2;
	}
	
	public void TouchedReleased()
	{
		SceneManager.switchScene("InfoScreen");
	}
}
