/*
 * Menu button with a centred origin that calls the challenge screen action on the platform
 * services object when released.
 */
package com.me.GDXEngine.MenuButtons;

import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.GameController;

public class ButtonChallenge extends Button {
    private AnimatedEntity baseAnimation;
	
	public ButtonChallenge() {
		super("sprChallenges", "data/Atlas/Menu.pack");
		setOrigin(sourceRectangle.width / 2.0f, sourceRectangle.height / 2.0f);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// These values are set after super.onStart, so they replace any bounds it set with a 92 by
		// 95 hit box centred on the origin.
		boundingSize.x = 92;
		boundingSize.y = 95;
		boundingOrigin.x = boundingSize.x / 2;
		boundingOrigin.y = boundingSize.y / 2;
	}
	
	public void TouchedReleased()
	{
		GameController.theGoogleFunctions.challengeButtonPressed();
	}
}
