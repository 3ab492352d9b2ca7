/*
 * Menu button with the sprSettings sprite and a centred origin. onStart sets a 92 by 95 hit box
 * centred on the origin; no release action is defined here.
 */
package com.me.GDXEngine.MenuButtons;

import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.UI.Button;

public class ButtonInfo extends Button {

    private AnimatedEntity baseAnimation;
	
	public ButtonInfo() {
		super("sprSettings", "data/Atlas/Menu.pack");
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

	@Override
	public void Update(float dt) {
		
		super.Update(dt);
	}
}
