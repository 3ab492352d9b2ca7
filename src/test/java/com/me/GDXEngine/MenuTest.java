/*
 * Drives the menu end to end through HeadlessGame. One test taps each button in the row and uses
 * back to return. Another checks that play fades out before the round starts. A third checks that
 * the mute toggle changes LocalValues, the saved Sound preference and the title music.
 */
package com.me.GDXEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.SoundManager;

/**
 * Jobs 1 and 2: the menu's buttons and the mute toggle.
 */
public class MenuTest
{
	@Test
	public void rowButtonsOpenTheirScenesAndBackReturnsToTheMenu()
	{
		HeadlessGame game = new HeadlessGame().toMenu();
		// buttonX and sceneName match by index: the tap at buttonX[i] must open sceneName[i].
		float[] buttonX = { 315, 443, 570, 700 };
		String[] sceneName = { "ShopScene", "ChallengeScene", "LeaderBoardSwarmScene", "InfoScreen" };

		for (int i = 0; i < buttonX.length; i++)
		{
			game.tap(buttonX[i], 340);
			assertTrue(sceneName[i] + " not reached", game.runUntilScene(sceneName[i], 1));
			// Five more frames check that the scene stays put after being reached.
			game.frames(5);
			assertEquals(sceneName[i], game.scene().getSceneName());

			game.pressBack();
			// pressBack runs one frame with the key down and one with it up, and the menu must be
			// back by then.
			assertEquals("back from " + sceneName[i], "MenuScene", game.scene().getSceneName());
		}
	}

	@Test
	public void playFadesOutThenStartsTheRound()
	{
		HeadlessGame game = new HeadlessGame().toMenu();

		game.tap(130, 365);
		game.frames(10);
		assertEquals("MenuScene", game.scene().getSceneName());
		float alpha = ((RenderableEntity) game.first("Fade")).getAlpha();
		// After ten frames the menu is still current, and the fade is partway through: above 0.2
		// but not yet opaque.
		assertTrue("fade alpha " + alpha, alpha > 0.2f && alpha < 1);

		// The round must start within half a second after that.
		assertTrue(game.runUntilScene("GameScene", 0.5f));
	}

	@Test
	public void muteStopsTheTitleMusicAndIsSaved()
	{
		HeadlessGame game = new HeadlessGame().toMenu();
		assertTrue(titleMusicPlaying());

		// The mute sprite is 64x64 with its top-left corner at (725, 10).
		game.tap(757, 42);
		// The tap turns the sound setting off at once, in the same frames as the tap.
		assertFalse(LocalValues.getSound());
		// The default of true means this passes only if false was actually saved.
		assertFalse(Gdx.app.getPreferences("GameData").getBoolean("Sound", true));
		// The music is checked a second after the tap.
		game.seconds(1);
		assertFalse(titleMusicPlaying());

		game.tap(757, 42);
		assertTrue(LocalValues.getSound());
		// Here the default is false, so true must have been saved.
		assertTrue(Gdx.app.getPreferences("GameData").getBoolean("Sound", false));
		// Unmuting brings the title music back with no wait.
		assertTrue(titleMusicPlaying());
	}

	private static boolean titleMusicPlaying()
	{
		// The title music counts as playing if either of its two parts is.
		return SoundManager.MusicIsPlaying("TitlePart1") || SoundManager.MusicIsPlaying("TitlePart2");
	}
}
