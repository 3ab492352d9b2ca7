/*
 * Text-only counter drawn as "bought/total" at a fixed screen position. Shop bars add to the total
 * when they are built and to the bought count at build time and on each purchase. Both counts
 * start at 0.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.Button;

public class ProgressBar extends Button {

	private Integer amountToBuy;
	private Integer amountBought;

	public ProgressBar() {
		super("", "");
		amountToBuy = 0;
		amountBought = 0;
	}

	/**
	 * Callers add to these totals, and nothing here resets them.
	 */
	public void IncreaseAmountToBuy(Integer amount) {
		amountToBuy += amount;
	}

	public void IncreaseAmountBought( Integer amount) {
		amountBought += amount;
	}

	@Override
	public void Draw() {
		Renderer.drawText("ShopTextMeduim",
				amountBought.toString() + "/" + amountToBuy.toString(),
				new Vector2(45, 230), 1, 1, 1, 1);

	}

}
