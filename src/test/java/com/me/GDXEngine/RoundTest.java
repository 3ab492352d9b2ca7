/*
 * Drives whole rounds through the headless game: taking off, crashing and following the
 * end-of-round buttons. It also flies the tutorial cave on autopilot until the Flying License
 * challenge completes, and pauses with the top-left button before resuming after a countdown. Each
 * test starts from Steps.toRound and advances time with frames or seconds, checking
 * LevelController state, LocalValues and the saved GameData preferences.
 */
package com.me.GDXEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.BlockCreators.BlockCreator;
import com.me.GDXEngine.Challenges.ChallengeController;

/**
 * Jobs 3, 4 and 5: a round from take-off to the end-of-round screen, the tutorial cave, and pause.
 */
public class RoundTest
{
	@Test
	public void holdTakesOffLettingGoCrashesAndTheEndOfRoundButtonsLead()
	{
		HeadlessGame game = Steps.toRound();
		LevelController level = Steps.level(game);
		assertEquals(LevelController.GameState.TakingOff, level.getState());

		Steps.takeOff(game);
		// Frames run until the state leaves TakingOff, capped at ten seconds, so a stuck take-off
		// fails the assertion below rather than hanging.
		for (int i = 0; i < 10 / HeadlessGame.FRAME && level.getState() == LevelController.GameState.TakingOff; i++)
			game.frames(1);
		assertEquals(LevelController.GameState.Game, level.getState());
		assertEquals(1, LocalValues.getTakeOffs());
		// One take-off counts toward the challenge, leaving 99.
		assertEquals("Remaining takeOffs: 99", ChallengeController.getChallenge("Take to the Skies").getCustomText());

		HeadlessGame.release();
		// With the touch released the plane sinks; up to five seconds are allowed for it to reach
		// Dead.
		for (int i = 0; i < 5 / HeadlessGame.FRAME && level.getState() != LevelController.GameState.Dead; i++)
			game.frames(1);
		assertEquals(LevelController.GameState.Dead, level.getState());
		assertTrue(game.runUntilScene("EndOfRoundScene", 3));
		// The take-off count has been saved to preferences by the time the end screen shows.
		assertEquals(1, Gdx.app.getPreferences("GameData").getInteger("takeOffs"));

		// Replay goes straight to a new round, where a second crash and Continue lead to the
		// leaderboard scene.
		Steps.tapOn(game, Steps.withSprite(game, "Button", "sprReplay"));
		assertTrue(game.runUntilScene("GameScene", 0.1f));

		assertTrue(Steps.crash(game));
		Steps.tapOn(game, Steps.withSprite(game, "Button", "sprContinue"));
		assertTrue(game.runUntilScene("LeaderBoardSwarmScene", 0.1f));
	}

	@Test
	public void theTutorialCaveIsSurvivedAndPaysTheFlyingLicense()
	{
		HeadlessGame game = Steps.toRound();
		LevelController level = Steps.level(game);
		Player player = Steps.player(game);
		int reward = ChallengeController.getChallenge("Flying License").getReward();
		String firstSection = null;
		int moneyBefore = 0;

		Steps.takeOff(game);
		// Up to 40 seconds of autopilot frames, ending when the challenge completes; every frame
		// must still be in GameScene.
		for (int i = 0; i < 40 / HeadlessGame.FRAME && !ChallengeController.getChallengeCompleted("Flying License"); i++)
		{
			assertEquals("crashed in the cave", "GameScene", game.scene().getSceneName());
			// Records the generator name on the first frame in the Game state; it must be the
			// tutorial generator BlockCreator0.
			if (firstSection == null && level.getState() == LevelController.GameState.Game)
				firstSection = ((BlockCreator) game.first("BlockCreator")).getGenName();

			// Money is read before each frame, so after the loop it holds the amount from just
			// before the frame that paid the reward.
			moneyBefore = LocalValues.getMoney();
			Steps.steer(game, player);
		}
		HeadlessGame.release();

		assertEquals("BlockCreator0", firstSection);
		assertTrue(ChallengeController.getChallengeCompleted("Flying License"));
		assertFalse(player.getHasCrashed());
		// The difference across that last frame must equal the challenge reward.
		assertEquals(moneyBefore + reward, LocalValues.getMoney());

		Preferences preferences = Gdx.app.getPreferences("GameData");
		assertTrue(preferences.getBoolean("Flying License"));
		assertTrue(preferences.getBoolean("Tutorial"));
		assertEquals(LocalValues.getMoney(), preferences.getInteger("Money"));
	}

	@Test
	public void pauseFreezesThePlaneUntilTheCountdownAfterATouch()
	{
		HeadlessGame game = Steps.toRound();
		Player player = Steps.player(game);

		Steps.takeOff(game);
		// A button only takes a touch that goes down after a frame with no touch.
		HeadlessGame.release();
		game.frames(1);
		// The pause button's 92x95 touch area is centred on (10, 8).
		game.tap(10, 8);
		game.frames(1);
		assertTrue(LevelController.getPauseController().getPaused());
		Vector2 frozen = player.getPosition().cpy();
		// A second of paused frames leaves the position unchanged.
		game.seconds(1);
		assertEquals(frozen, player.getPosition());

		// A tap anywhere starts the countdown, which ends between 2.5 and 3.5 seconds after the
		// tap.
		game.tap(400, 240);
		game.seconds(2.5f);
		assertTrue(LevelController.getPauseController().getPaused());
		assertEquals(frozen, player.getPosition());

		game.seconds(1);
		assertFalse(LevelController.getPauseController().getPaused());
		assertNotEquals(frozen, player.getPosition());
	}
}
