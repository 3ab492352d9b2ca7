/*
 * Shop button for one ship that first buys it and then equips it. Ownership and the equipped ship
 * name are saved in LocalValues, and the equipped name is shared with every other ship button.
 * When another ship becomes selected, each button's Update switches its own image back to the
 * unpressed equip image. The price is drawn only while the ship is unbought.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LocalValues;

public class ShipBuyButton extends Button {

	private boolean bought;
	private int price;
	private ShopShipBar parentBar;
	private float timer = 0;
	private String shipName;
	private boolean selected;

	public ShipBuyButton(int _price, boolean isBought, String name) {
		super("sprBuyShipUP", "data/Atlas/Menu.pack", 50);
		price = _price;
		bought = isBought;

		shipName = name;

		// A price of 0 means the ship is free. It counts as bought, and it becomes the selected
		// ship if the saved selection is still empty.
		if (price == 0) {
			bought = true;

			if (LocalValues.getSelectedShip().matches("") == true) {
				LocalValues.setSelectedShip(shipName);
			}
		}

		selected = false;

		timer = 0.3f;

		if (bought == true) {
			// Set image to equip_Up
			setUpTexture("sprEquip_UP", "data/Atlas/Menu.pack");
			LocalValues.setShip(shipName, true);
		}
		
		// A ship that matches the saved selection is shown pressed and treated as bought, even
		// when isBought was false.
		if(LocalValues.getSelectedShip().matches(shipName)) {
			selected = true;
			setUpTexture("sprEquip_DOWN", "data/Atlas/Menu.pack");
			bought = true;
		}

		addEventListener(new ButtonListener() {

			@Override
			public void onTouchedReleased(ButtonEvent _hostEvent) {

				// A tap buys the ship if it is unbought and affordable. Otherwise, if the ship is
				// owned and not flagged selected, the tap only equips it.
				if ((LocalValues.getMoney() >= price) && (bought == false)) {
					LocalValues.addMoney(-price);

					if (parentBar != null) {
						parentBar.Purchase();
						// Set Image to equip_down
						timer = 0.3f;
						bought = true;

						LocalValues.setShip(shipName, true);
						LocalValues.setSelectedShip(shipName);

						setUpTexture("sprEquip_DOWN", "data/Atlas/Menu.pack");

						GameController.theGoogleFunctions.trackEvent("FlyBy",
								"Shop Stats", shipName, null);
					}
				} else if((bought == true) && selected == false){
					LocalValues.setSelectedShip(shipName);
					setUpTexture("sprEquip_DOWN", "data/Atlas/Menu.pack");
				}

			}
		});

	}

	public void setParentBar(ShopShipBar bar) {
		parentBar = bar;
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);

		// This check runs every frame, so selecting any other ship resets this button's image
		// within one frame.
		if (LocalValues.getSelectedShip().matches(shipName) == false
				&& bought == true) {
			setUpTexture("sprEquip_UP", "data/Atlas/Menu.pack");
			selected = false;
		}

	}

	@Override
	public void Draw() {

		super.Draw();
		if (bought == false) {
			Renderer.drawText("ShopTextGrey", "$" + price, new Vector2(position.x+10, position.y+20), 1, 1, 1, 1);
		}

	}

}
