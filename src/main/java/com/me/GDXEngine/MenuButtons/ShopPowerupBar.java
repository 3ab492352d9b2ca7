/*
 * A shop row for one power type: a PowerupBuyButton, four progress slots lit up to the stored
 * level, an animated icon and a one-line description, both picked by the power type string. The
 * constructor adds four buyable steps to the shared ProgressBar and reports each slot already
 * owned. Purchase lights one more. The icon animation is not a child of the bar, so Update, Draw
 * and Delete each handle it directly. Update also runs the same slide-in as the other shop rows:
 * it moves the offset and the children left until the offset is zero.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.LocalValues;

public class ShopPowerupBar extends Button {

	/**
	 * Overwritten in the constructor with the stored level minus one, the index of the last lit
	 * slot.
	 */
	private int numberBought = -1;
	private Array<Button> greenSlots = new Array<Button>();
	private ProgressBar proBar;
	private int animationSpeed;
	private AnimatedEntity ani;
	private String description;

	public ShopPowerupBar(String _imageName, String _atlasName,
			String _powerType, ProgressBar _proBar) {
		super(_imageName, _atlasName);
		// One spot shared by the hidden static icon and its animation, so both line up.
		Vector2 powerLable2Pos = new Vector2(27, 26);
		// Read before the decrement below, so the buy button gets the raw stored level while
		// numberBought becomes a slot index: level 3 lights slots 0 to 2.
		numberBought = LocalValues.getPowerTypeValue(_powerType);
		PowerupBuyButton button0 = new PowerupBuyButton(_powerType,
				numberBought);
		// Each power row adds four steps to the shared total.
		_proBar.IncreaseAmountToBuy(4);
		proBar = _proBar;
		numberBought--;
		button0.setPosition(
				getSize().x + getPosition().x - (button0.getSize().x + 7),
				getPosition().y + getSize().y - (button0.getSize().y + 8));
		button0.setParentBar(this);
		add(button0);
		for (int k = 0; k < 4; k++) {
			Button ent = new Button("sprProgressBar", "data/Atlas/Menu.pack");
			// Slots step right by their width less 4, so they overlap by 4 pixels, and they sit
			// just above the buy button.
			ent.setPosition(
					getSize().x + getPosition().x - (button0.getSize().x + 3)
							+ (ent.getSize().x - 4) * k,
					getPosition().y
							+ getSize().y
							- (button0.getSize().y + ent.getSize().y + 8));
			if (k <= numberBought) {
				ent.setDraw(true);
				proBar.IncreaseAmountBought(1);
			} else {
				ent.setDraw(false);
			}
			greenSlots.add(ent);
			add(ent);
		}

		// The frame rate passed to each icon animation; SlowPower uses three times this, 30.
		animationSpeed = 10;

		// Each of the five recognised types adds a static icon as a child with drawing turned off,
		// so only the AnimatedEntity at the same spot is seen. _powerType must match one of these
		// names, because Update, Draw and Delete use ani without a null check.
		if ("ShrinkPower".equals(_powerType)) {
			Button powerLable2 = new Button("sprShrink", "data/Atlas/pack1.pack");
			powerLable2.setPosition(powerLable2Pos);
			powerLable2.setDraw(false);
			add(powerLable2);

			this.ani = new AnimatedEntity("PowerUpAni", "sprShrink",
					"data/Atlas/pack1.pack", animationSpeed);
			this.ani.setPosition(powerLable2Pos);
			description = "Shrink - Makes your ship smaller";
		}

		if ("ShootPower".equals(_powerType)) {
			Button powerLable2 = new Button("sprGun", "data/Atlas/pack1.pack");
			powerLable2.setPosition(powerLable2Pos);
			powerLable2.setDraw(false);
			add(powerLable2);

			this.ani = new AnimatedEntity("PowerUpAni", "sprGun",
					"data/Atlas/pack1.pack", animationSpeed);
			this.ani.setPosition(powerLable2Pos);
			description = "Gun - Fires bullets from your ship";
		}

		// SlowPower shows the score-x2 sprite and describes a multiplier boost, and its animation
		// runs at triple speed.
		if ("SlowPower".equals(_powerType)) {
			Button powerLable2 = new Button("sprScoreX2",
					"data/Atlas/pack1.pack");
			powerLable2.setPosition(powerLable2Pos);
			powerLable2.setDraw(false);
			add(powerLable2);

			this.ani = new AnimatedEntity("PowerUpAni", "sprScoreX2",
					"data/Atlas/pack1.pack", animationSpeed * 3);
			this.ani.setPosition(powerLable2Pos);
			description = "2X score - Doubles Your multiplier";
		}

		if ("ShieldPower".equals(_powerType)) {
			Button powerLable2 = new Button("sprSheild", "data/Atlas/pack1.pack");
			powerLable2.setPosition(powerLable2Pos);
			powerLable2.setDraw(false);
			add(powerLable2);

			this.ani = new AnimatedEntity("PowerUpAni", "sprSheild",
					"data/Atlas/pack1.pack", animationSpeed);
			this.ani.setPosition(powerLable2Pos);
			description = "Shield - Makes your ship invincible";
		}

		if ("MagnetPower".equals(_powerType)) {
			Button powerLable2 = new Button("sprMagnet", "data/Atlas/pack1.pack");
			powerLable2.setPosition(powerLable2Pos);
			powerLable2.setDraw(false);
			add(powerLable2);

			this.ani = new AnimatedEntity("PowerUpAni", "sprMagnet",
					"data/Atlas/pack1.pack", animationSpeed);
			this.ani.setPosition(powerLable2Pos);
			description = "Magnet - Attracts coins to your ship";
		}

	}

	/**
	 * Shows the next slot and adds one to the shared bought count; four slots exist, so index 3 is
	 * the last one.
	 */
	public void Purchase() {
		numberBought++;
		greenSlots.get(numberBought).setDraw(true);
		proBar.IncreaseAmountBought(1);
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
		// ani is not among the children, so super.Update does not advance it.
		this.ani.Update(dt);
		// Slide-in: moves left 1800 units per second with the children; once the next step would
		// go past zero, the offset is clamped and the children are re-anchored to their local
		// starts.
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
			this.ani.Draw();
			// The description is drawn 100 right and 35 down, past the icon.
			Renderer.drawText("ShopTextSmall", this.description, new Vector2(
					position.x + 100, position.y + 35), 1, 1, 1, 1);
		}
	}

	/**
	 * The slots are deleted explicitly, and so is the animation, which is not a child. ani is set
	 * to null after this, so the bar must not be updated or drawn again.
	 */
	@Override
	public void Delete() {
		super.Delete();
		for (Button aButton : greenSlots) {
			aButton.Delete();
		}
		ani.Delete();
		ani = null;
	}
}
