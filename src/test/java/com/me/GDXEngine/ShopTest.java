/*
 * Seeds 1500 money in the GameData preferences before the menu loads, then buys one Shrink level
 * and the Helicopter through the shop's scroll view. After each purchase it checks both the
 * in-memory LocalValues and the saved preferences, so the buy buttons must update both.
 */
package com.me.GDXEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.UI.ScrollView;
import com.me.GDXEngine.Engine.UI.ViewComponents;
import com.me.GDXEngine.MenuButtons.PowerupBuyButton;
import com.me.GDXEngine.MenuButtons.ShipBuyButton;
import com.me.GDXEngine.MenuButtons.ShopPowerupBar;
import com.me.GDXEngine.MenuButtons.ShopShipBar;
import com.me.GDXEngine.MenuButtons.ShopTab;

/**
 * Job 6: buying in the shop with money saved before the game starts.
 */
public class ShopTest
{
	@Test
	public void buyingAPowerUpLevelAndAShipSpendsTheMoneyAndSavesThem()
	{
		HeadlessGame game = new HeadlessGame();
		Preferences preferences = Gdx.app.getPreferences("GameData");
		// Flushed before toMenu, so the game loads 1500 when it starts.
		preferences.putInteger("Money", 1500).flush();
		game.toMenu();
		assertEquals(1500, LocalValues.getMoney());

		// The tap at (315, 340) on the menu opens the shop.
		game.tap(315, 340);
		assertTrue(game.runUntilScene("ShopScene", 1));
		// The rows slide in from the right, the last one within a second.
		game.seconds(1.5f);
		ScrollView view = (ScrollView) game.first("ScrollView");

		// The first power-up row is Shrink; its buy button is its first component.
		ShopPowerupBar shrinkRow = ViewComponents.of(view, ShopPowerupBar.class).get(0);
		Steps.tapOn(game, ViewComponents.of(shrinkRow, PowerupBuyButton.class).get(0));
		// The first Shrink level costs 100: 1500 - 100 = 1400.
		assertEquals(1400, LocalValues.getMoney());
		assertEquals(1, LocalValues.getPowerTypeValue("ShrinkPower"));
		assertEquals(1, preferences.getInteger("ShrinkPower"));
		assertEquals(1400, preferences.getInteger("Money"));

		// Switches to the Ships tab by finding the ShopTab named Ships among the scene's buttons.
		for (BaseEntity tab : game.scene().getEntityType("Button"))
		{
			if (tab instanceof ShopTab && ((ShopTab) tab).tabName.equals("Ships"))
				Steps.tapOn(game, (ShopTab) tab);
		}
		// Waits for the ship rows to slide in, as for the power-up rows.
		game.seconds(1.5f);

		// The second ship row holds the Helicopter, then the UFO.
		ShopShipBar helicopterRow = ViewComponents.of(view, ShopShipBar.class).get(1);
		ShipBuyButton helicopter = ViewComponents.of(helicopterRow, ShipBuyButton.class).get(0);
		Steps.tapOn(game, helicopter);
		// The Helicopter costs 1200: 1400 - 1200 = 200, and buying it also selects it.
		assertEquals(200, LocalValues.getMoney());
		assertTrue(LocalValues.getShip("sprHelicopter"));
		assertEquals("sprHelicopter", LocalValues.getSelectedShip());
		assertEquals(200, preferences.getInteger("Money"));
		assertEquals("sprHelicopter", preferences.getString("SelectedShip"));
	}
}
