/*
 * Shop button that buys the next level of the power-up spawn upgrade. The saved level in
 * LocalValues indexes four rising prices. A purchase deducts the price, raises and saves the
 * level, notifies the parent bar, and flashes a pressed image that Update replaces when a short
 * timer expires. At level four the sold image shows and no price is drawn.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LocalValues;

public class PowerSpawnButton extends Button {

	/**
	 * The level this button sells next. It equals costArray.size (4) once every level is owned.
	 */
	private int state;
	private Array<Integer> costArray;
	private ShopPowerUpSpawn parentBar;
	private float timer = 0;

	public PowerSpawnButton(int _state) {
		super("sprBuyUP", "data/Atlas/Menu.pack", 50);
		state = _state;

		costArray = new Array<Integer>();
		costArray.add(150);
		costArray.add(250);
		costArray.add(350);
		costArray.add(450);
		
		// A button created at the last level starts out showing the sold image.
		if(state == costArray.size) {
			setUpTexture("sprSold", "data/Atlas/Menu.pack");
		}

		addEventListener(new ButtonListener() {

			@Override
			public void onTouchedReleased(ButtonEvent _hostEvent) {
				// only the next level matching the saved level can be bought
				if (LocalValues.getPowerTypeValue("powerUpSpawnLevel") == state && state < costArray.size) {
					if (LocalValues.getMoney() >= costArray.get(state)) {
						LocalValues.addMoney(-costArray.get(state));

						// Without a parent bar, money and the saved level still change, but this
						// button's state and image do not.
						if (parentBar != null) {
							parentBar.Purchase();
							setUpTexture("sprBuyDOWN", "data/Atlas/Menu.pack");
							state++;
							// Update subtracts three times the frame time, so 0.3 lasts about 0.1
							// seconds.
							timer = 0.3f;
							if (state == costArray.size) {
								setUpTexture("sprSold",
										"data/Atlas/Menu.pack");
							}
						}

						int temp = LocalValues.getPowerTypeValue("powerUpSpawnLevel");
						// The event name carries the level from before this purchase, so a first
						// purchase sends level 0.
						GameController.theGoogleFunctions.trackEvent("FlyBy",
								"Shop Stats", "SpawnRateUpgrade" + temp, null);
						temp++;
						LocalValues.changePowerType("powerUpSpawnLevel", temp);
						LocalValues.savePowerUps();
					}
				}

			}
		});

	}

	public void setParentBar(ShopPowerUpSpawn bar) {
		parentBar = bar;
	}

	@Override
	public void Update(float dt) {
		if (timer > 0) {
			timer-= dt * 3;
		} else {
			if (this.getTexturePath() != "sprBuyUP" && state < costArray.size) {
				setUpTexture("sprBuyUP", "data/Atlas/Menu.pack");
			}
		}
		super.Update(dt);
	}

	@Override
	public void Draw() {

		super.Draw();
		if (state < costArray.size) {
			Renderer.drawText("ShopTextGrey", "$" + String.valueOf(costArray.get(state)), new Vector2(position.x+15, position.y+10), 1, 1, 1, 1);
		}

	}

}
