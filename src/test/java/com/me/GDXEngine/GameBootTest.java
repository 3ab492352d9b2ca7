/*
 * Boots the game and counts the sprites drawn in its first frame through the fake GL's
 * glDrawElements counter. It then expects the splash screen within one second and the menu within
 * ten.
 */
package com.me.GDXEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameBootTest
{
	@Test
	public void startShowsLoadingThenSplashThenMenu()
	{
		HeadlessGame game = new HeadlessGame();

		// The counter is static and adds up across games, so it is zeroed just before the frame
		// being measured.
		HeadlessGame.spritesDrawn = 0;
		game.frames(1);
		// "LOADING..." is ten glyphs, and nothing else is drawn.
		assertEquals(10, HeadlessGame.spritesDrawn);

		assertTrue(game.runUntilScene("SplashScreenScene", 1));
		assertTrue(game.runUntilScene("MenuScene", 10));
	}
}
