/*
 * Runs the whole game through HeadlessGame: a tap on the menu row, a wait for the scene, then
 * checks on its entities. The challenge test stores one challenge flag in the saved data before
 * reaching the menu, then counts names, bars and ticks. The leaderboard test shows the scene with
 * no list until sign-in through the DesktopInterface, and then rebuilt with score bars.
 */
package com.me.GDXEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.me.GDXEngine.Challenges.ChallengeController;
import com.me.GDXEngine.Engine.UI.ScrollView;
import com.me.GDXEngine.Engine.UI.ViewComponents;
import com.me.GDXEngine.MenuButtons.ChallengeBar;
import com.me.GDXEngine.MenuButtons.ScoreBar;

/**
 * Job 7: the challenge list and the leaderboard's sign-in.
 */
public class ChallengesAndLeaderboardTest
{
	@Test
	public void challengesSceneListsEveryChallengeAndTicksTheCompletedOne()
	{
		HeadlessGame game = new HeadlessGame();
		// The flag is written after the constructor, because the constructor's startBackend clears
		// and flushes GameData; written before it, the flag would be wiped.
		Gdx.app.getPreferences("GameData").putBoolean("Flying License", true).flush();
		game.toMenu();

		game.tap(443, 340);
		assertTrue(game.runUntilScene("ChallengeScene", 1));
		// One second of frames gives the scene time to build its list before anything is counted.
		game.seconds(1);

		ScrollView view = (ScrollView) game.first("ScrollView");
		assertEquals(21, ChallengeController.getChallengeNames().size);
		// Equal to the number of names, so every challenge gets exactly one bar.
		assertEquals(21, ViewComponents.of(view, ChallengeBar.class).size);
		assertEquals(1, game.scene().getEntityType("Tick").size);
	}

	@Test
	public void signingInOnTheLeaderboardRebuildsItWithScores()
	{
		HeadlessGame game = new HeadlessGame().toMenu();

		game.tap(570, 340);
		assertTrue(game.runUntilScene("LeaderBoardSwarmScene", 1));
		game.frames(5);
		// Before sign-in the scene must build no ScrollView at all.
		assertFalse(game.desktop.getSignedIn());
		assertEquals(0, game.scene().getEntityType("ScrollView").size);

		Steps.tapOn(game, Steps.withSprite(game, "Button", "Red-signin_Long_base_32dp"));
		assertTrue(game.desktop.getSignedIn());
		game.seconds(1);

		// Signing in rebuilds the list in place: the scene stays the same, with no switch.
		assertEquals("LeaderBoardSwarmScene", game.scene().getSceneName());
		ScrollView view = (ScrollView) game.first("ScrollView");
		assertEquals(20, ViewComponents.of(view, ScoreBar.class).size);
		// The loading animation must have been removed once the scores are in.
		assertEquals(0, game.scene().getEntityType("Loading Animation").size);
	}
}
