/*
 * Shows the player's coin total on the HUD as a looping coin animation beside the saved money
 * value, with a font chosen by the value's size. The button's own image is hidden in the
 * constructor, so only the animation and the text appear.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.LocalValues;

public class MoneyBar extends Button {

	private AnimatedEntity ani = new AnimatedEntity("Food", "sprCoinCollectableBronze", "data/Atlas/pack1.pack", 10.0f);

	public MoneyBar() {
		super("sprBuyUP", "data/Atlas/Menu.pack");

		ani.setPosition(20, 82);
		ani.setLayer("HUD");
		setDraw(false);
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
		ani.Update(dt);
	}

	@Override
	public void Draw() {
		ani.Draw();


		Integer money = LocalValues.getMoney();
		// Totals of 999999 and above use the smaller font, drawn 5 units lower so the wider number
		// still fits. For example, 999998 uses the medium font and 999999 uses the small one.
		if(money.intValue() < 999999)
		{
			Renderer.drawText("ShopTextMeduim",
					money.toString(),
					new Vector2(50, 80),
					1.0f,
					1.0f,
					1.0f,
					1.0f);
		}
		else
		{
			Renderer.drawText("ShopTextSmall",
					money.toString(),
					new Vector2(50, 85),
					1.0f,
					1.0f,
					1.0f,
					1.0f);
		}
	}

}
