/*
 * HUD sound toggle whose sprite follows the stored sound setting. Each release flips the
 * SoundManager mute state, the sprite and the stored flag together.
 */
package com.me.GDXEngine.MenuButtons;

import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.LocalValues;

public class ButtonMute extends Button {

	public ButtonMute() {
		super("sprVolumeLarge", "data/Atlas/Menu.pack");
		
		// The starting sprite is picked from the saved setting, so the icon matches it when the
		// button is built.
		if(LocalValues.getSound() == true)
		{
			setUpTexture("sprVolumeLarge", "data/Atlas/Menu.pack");
		}
		else
		{
			setUpTexture("sprVolumeMuteLarge", "data/Atlas/Menu.pack");
		}
		
		setLayer("HUD");
		
		addEventListener(new ButtonListener() {
			public void onTouchedReleased(ButtonEvent _hostEvent)
			{
				// Reads the stored flag on every press rather than a local field, so the toggle
				// follows changes made to LocalValues elsewhere.
				if(LocalValues.getSound() == true)
				{
					SoundManager.Mute();
					
					setUpTexture("sprVolumeMuteLarge", "data/Atlas/Menu.pack");
					
					LocalValues.setSound(false);
				}
				else
				{
					SoundManager.UnMute();
					
					LocalValues.setSound(true);
					
					setUpTexture("sprVolumeLarge", "data/Atlas/Menu.pack");
				}
			}
		});
	}
}
