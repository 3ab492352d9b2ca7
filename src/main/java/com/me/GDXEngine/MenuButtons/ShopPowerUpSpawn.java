/*
 * A shop row for the power-up spawn upgrade: a bar image with a PowerSpawnButton in its top-right
 * corner and four progress slots under it, lit up to the level stored in LocalValues. The
 * constructor adds four buyable steps to the shared ProgressBar and reports each slot already lit.
 * Purchase lights the next slot and reports one more. Update slides the row and its children left
 * until the horizontal offset reaches zero, then snaps the children to their local start
 * positions.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.LocalValues;

public class ShopPowerUpSpawn extends Button {

	private int numberBought = 0;
	private String Title;
	private String Description;
	/**
	 * Four slot buttons in left-to-right order; the index of the last visible one is numberBought.
	 */
	private Array<Button> greenSlots;
	ProgressBar proBar;

	public ShopPowerUpSpawn(ProgressBar _proBar) {
		super("sprEmptyBar", "data/Atlas/Menu.pack");
		Title = "Power-up Chance";
		Description = "Upgrade to increase the rate power-ups spawn";
		proBar = _proBar;
		greenSlots = new Array<Button>();
		proBar.IncreaseAmountToBuy(4);
		PowerSpawnButton ShopPowerUpButton = new PowerSpawnButton(
				LocalValues.getPowerTypeValue("powerUpSpawnLevel"));
		ShopPowerUpButton.setPosition(getSize().x + getPosition().x
				- (ShopPowerUpButton.getSize().x + 7), getPosition().y
				+ getSize().y - (ShopPowerUpButton.getSize().y + 8));
		ShopPowerUpButton.setParentBar(this);
		add(ShopPowerUpButton);
		// The stored level minus one is the index of the last lit slot: level 2 gives 1, so slots
		// 0 and 1 show, and level 0 gives -1, so none show.
		numberBought = LocalValues.getPowerTypeValue("powerUpSpawnLevel");
		numberBought--;
		for (int k = 0; k < 4; k++) {

			Button ent = new Button("sprProgressBar", "data/Atlas/Menu.pack");
			// Each slot steps right by its own width less 4, so neighbours overlap by 4 pixels;
			// the first starts 3 pixels in from the buy button's left edge.
			ent.setPosition(
					getSize().x + getPosition().x
							- (ShopPowerUpButton.getSize().x + 3)
							+ (ent.getSize().x - 4) * k,
					getPosition().y
							+ getSize().y
							- (ShopPowerUpButton.getSize().y + ent.getSize().y + 8));
			if (k <= numberBought) {
				ent.setDraw(true);
				proBar.IncreaseAmountBought(1);
			} else {
				ent.setDraw(false);
			}
			greenSlots.add(ent);
			add(ent);
		}
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
		// The offset shrinks by 1800 units per second and the children's start positions move by
		// the same amount, so they travel with the bar. Once the next step would reach or pass
		// zero, the offset is clamped to 0 and the children are re-anchored to position plus their
		// local x, which clears drift built up along the way.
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

	/**
	 * Advances to the next slot index, shows that slot and adds one to the shared bought count;
	 * greenSlots has four entries, so index 3 is the highest that exists.
	 */
	public void Purchase() {
		numberBought++;
		greenSlots.get(numberBought).setDraw(true);
		proBar.IncreaseAmountBought(1);
	}

	@Override
	public void Draw() {
		if (visible) {
			super.Draw();

			// The title sits 30 right and 15 down from the bar's position, and the description is
			// 40 below it.
			Renderer.drawText("ShopTextMeduim", Title, new Vector2(
					position.x + 30, position.y + 15), 1, 1, 1, 1);
			Renderer.drawText("ShopTextSmall", Description, new Vector2(
					position.x + 30, position.y + 55), 1, 1, 1, 1);
		}
	}
}
