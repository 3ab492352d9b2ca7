/*
 * A shop row that offers two ships, each with a ShipBuyButton and an animation of that ship. At
 * construction it adds one to the shared ProgressBar for each ship already owned, and Purchase
 * adds one more. Each Update places the two animations at fixed fractions of the bar's width,
 * advances them, and runs the shared slide-in that moves the children left until the offset is
 * zero.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.LocalValues;

public class ShopShipBar extends Button {

	private Vector2 imagePos;
	/**
	 * Field initialisers run after the Button constructor returns, so getPosition here already
	 * holds the base position: the first button goes 160 right and 10 down from it.
	 */
	private Vector2 buttonPos = new Vector2(getPosition().x + 160,
			getPosition().y + 10);
	private AnimatedEntity ani1;
	private ProgressBar proBar;
	private AnimatedEntity ani2;

	public ShopShipBar(String _imageName, String _atlasName, int _FirstPrice,
			int _SecondPrice, String shipName1, String shipName2, ProgressBar _proBar) {
		super(_imageName, _atlasName);

		ShipBuyButton button1 = new ShipBuyButton(_FirstPrice,
				LocalValues.getShip(shipName1), shipName1);
		button1.setPosition(buttonPos);
		button1.setParentBar(this);
		add(button1);
		ani1 = new AnimatedEntity("Animation", shipName1, "data/Ships/Ships.pack",
				7f);
		ani1.setPosition(buttonPos.x, buttonPos.y);
		if (LocalValues.getShip(shipName1)) {
			_proBar.IncreaseAmountBought(1);
		}
		if (LocalValues.getShip(shipName2)) {
			_proBar.IncreaseAmountBought(1);
		}
		proBar = _proBar;
		// The second button's x is three times the first button's x, minus 1: a first button at
		// 160 puts the second at 479.
		buttonPos = new Vector2(buttonPos.x * 3 - 1, buttonPos.y);

		ShipBuyButton button2 = new ShipBuyButton(_SecondPrice,
				LocalValues.getShip(shipName2), shipName2);
		button2.setPosition(buttonPos);
		button2.setParentBar(this);
		add(button2);
		ani2 = new AnimatedEntity("Animation", shipName2, "data/Ships/Ships.pack",
				7f);
		ani2.setPosition(buttonPos.x, buttonPos.y);

	}

	/**
	 * Only reports to the shared bar; the buy button's state is not touched here.
	 */
	public void Purchase() {
		proBar.IncreaseAmountBought(1);

	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
		// These positions replace the ones set in the constructor. The animations sit at 1/13 and
		// about 0.595 of the bar's width, 35 down: a width of 780 gives offsets of 60 and about
		// 464.
		ani1.setPosition(getPosition().x + getSize().x / 13, getPosition().y
				+ 35);
		ani1.Update(dt);

		ani2.setPosition(getPosition().x + getSize().x / 1.68f, getPosition().y
				+ 35);
		ani2.Update(dt);
		// Slide-in: the offset and the children move left 1800 units per second until the next
		// step would pass zero, then the children snap to position plus their local x.
		if (posOffset.x - 1800f * dt > 0) {
			posOffset.x -= 1800f * dt;
			for (BaseUI aUI : viewComponents) {
				aUI.setStartPos(new Vector2(aUI.getStartPos().x - 1800f * dt,
						aUI.getStartPos().y));
			}
		} else {
			posOffset.x = 0;
			for (BaseUI aUI : viewComponents) {
				aUI.setStartPos(new Vector2(position.x
						+ aUI.getLocalStartPos().x, aUI.getStartPos().y));
			}
		}
	}

	@Override
	public void Draw() {
		if (visible) {
			super.Draw();
			ani1.Draw();
			ani2.Draw();
		}
	}
}
