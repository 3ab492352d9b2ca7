/*
 * HUD button that pauses the level through the shared pause controller when a touch is released.
 * It never unpauses.
 */
package com.me.GDXEngine.MenuButtons;

import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.LevelController;

public class PauseButton extends Button {

	public PauseButton() {
		super("sprPauseButton", "data/Atlas/pack1.pack");
		setLayer("HUD");
		
		addEventListener(new ButtonListener() {
			@Override
			public void onTouchedReleased(ButtonEvent _hostEvent) {
				// Pausing happens only when the game is not already paused, so repeated taps
				// change nothing.
				if (LevelController.getPauseController().getPaused() == false) {
					LevelController.getPauseController().setPaused();
				}
			}
		});

	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Replaces the hit area with a fixed 92 by 95 box whose origin is its centre.
		boundingSize.x = 92;
		boundingSize.y = 95;
		boundingOrigin.x = boundingSize.x/2;
		boundingOrigin.y = boundingSize.y/2;
	}

}
