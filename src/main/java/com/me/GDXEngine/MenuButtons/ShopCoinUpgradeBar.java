/*
 * Shop row for the coin upgrade, made of a buy button, three progress slots, a coin animation and
 * a description. The owned count is the saved coin level minus one. It decides which slots are lit
 * and which coin shows: bronze for 0, silver for 1, gold for 2, and diamond otherwise. The child
 * CoinUpgradeButton calls Purchase, which advances the count, lights the next slot, updates the
 * shared ProgressBar and swaps the animation. Update slides the row in from the right the same way
 * leaderboard rows do.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.LocalValues;

public class ShopCoinUpgradeBar extends Button {
	/**
	 * Upgrades owned. It stays at -1 until the constructor reads the saved level.
	 */
	private int numberBought = -1;
	private Array<Button> greenSlots = new Array<Button>();

	private ProgressBar proBar;

	private Button powerLable2;
	private AnimatedEntity ani;
	private String description;

	/**
	 * Creates a new coin upgrade bar
	 *
	 * @param _imageName
	 *            Name of the image
	 * @param _atlasName
	 *            Name and path of the Atlas file
	 * @param _proBar
	 *            Progress bar counting the upgrades
	 */
	public ShopCoinUpgradeBar(String _imageName, String _atlasName, ProgressBar _proBar) {
		super(_imageName, _atlasName);

		Vector2 powerLable2Pos = new Vector2(35, 35);


		// set number bought
		numberBought = LocalValues.getPowerTypeValue("coinLevel") - 1;

		CoinUpgradeButton button0 = new CoinUpgradeButton(numberBought);
		// Each row adds its three slots to the shared total before counting the ones already
		// owned.
		_proBar.IncreaseAmountToBuy(3);
		proBar = _proBar;
		// The button is inset 7 units from the bar's right edge and 8 units from its far vertical
		// edge.
		button0.setPosition((getSize().x + getPosition().x)
				- (button0.getSize().x + 7), getPosition().y + getSize().y
				- (button0.getSize().y + 8));
		button0.setParentBar(this);
		add(button0);

		// Generate Bar
		for (int k = 0; k < 3; k++) {
			Button ent = new Button("sprProgressBar", "data/Atlas/Menu.pack");
			// Slots step right by their width minus 4, so neighbours overlap by 4 units. They sit
			// one slot height beyond the button vertically. For example, slot 2 starts two steps
			// to the right of slot 0.
			ent.setPosition(
					(getSize().x + getPosition().x)
							- (button0.getSize().x + 3) + (ent.getSize().x - 4)
							* k,
					getPosition().y
							+ getSize().y
							- (button0.getSize().y + ent.getSize().y + 8));

			// Slots with an index below the owned count are lit and counted as bought, so a count
			// of 2 lights slots 0 and 1.
			if (k < numberBought) {
				ent.setDraw(true);
				proBar.IncreaseAmountBought(1);
			} else {
				ent.setDraw(false);
			}

			greenSlots.add(ent);
			add(ent);
		}

		// Create power type lable
		powerLable2 = new Button("sprCoinCollectableBronze", "data/Atlas/pack1.pack");
		powerLable2.setPosition(powerLable2Pos);
		// The label stays hidden; Purchase reads its position to place the new animation.
		powerLable2.setDraw(false);
		add(powerLable2);

		if(numberBought == 0)
		{
			ani = new AnimatedEntity("Food", "sprCoinCollectableBronze", "data/Atlas/pack1.pack", 10);
		}
		else if(numberBought == 1)
		{
			ani = new AnimatedEntity("Food", "SmallSilverCoin", "data/Atlas/pack1.pack", 10);
		}
		else if(numberBought == 2)
		{
			ani = new AnimatedEntity("Food", "SmallGoldCoin", "data/Atlas/pack1.pack", 10);
		}
		else
		{
			ani = new AnimatedEntity("Food", "SmallDaimondCoin", "data/Atlas/pack1.pack", 10);
		}
		ani.setPosition(powerLable2Pos);
		
		description = "Upgrade coins to collect more money";
	}

	public void Purchase() {
		numberBought++;
		// After the increment, numberBought - 1 is the slot just bought, so the first purchase
		// from 0 lights slot 0.
		greenSlots.get(numberBought - 1).setDraw(true);
		proBar.IncreaseAmountBought(1);
		
		if(numberBought == 0)
		{
			ani = new AnimatedEntity("Food", "sprCoinCollectableBronze", "data/Atlas/pack1.pack", 10);
		}
		else if(numberBought == 1)
		{
			ani = new AnimatedEntity("Food", "SmallSilverCoin", "data/Atlas/pack1.pack", 10);
		}
		else if(numberBought == 2)
		{
			ani = new AnimatedEntity("Food", "SmallGoldCoin", "data/Atlas/pack1.pack", 10);
		}
		else
		{
			ani = new AnimatedEntity("Food", "SmallDaimondCoin", "data/Atlas/pack1.pack", 10);
		}
		ani.setPosition(powerLable2.getPosition());
	}
	
	@Override
	public void Update(float dt) {
		super.Update(dt);
		
		ani.Update(dt);

		// transition
		if (posOffset.x - (1800 * dt) > 0) {
			posOffset.x -= (1800 * dt);

			for (BaseUI aUI : viewComponents) {
				aUI.setStartPos(new Vector2(aUI.getStartPos().x - (1800 * dt),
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
		if (visible == true) {
			super.Draw();

			ani.Draw();

			// Draw description
			Renderer.drawText("ShopTextSmall", description,
					new Vector2(position.x + 100, position.y + 35), 1, 1, 1, 1);

		}

	}

}
