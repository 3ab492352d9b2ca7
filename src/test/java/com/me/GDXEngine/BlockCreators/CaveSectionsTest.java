/*
 * Drives block creators by hand inside a running round. toFirstSection boots through Steps, takes
 * off, and runs frames until the level leaves TakingOff, lifts the touch, then runs one more
 * frame. Each test then builds its own creators and calls Update and createTopBlocks on them
 * directly, with the engine still current.
 */
package com.me.GDXEngine.BlockCreators;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.me.GDXEngine.HeadlessGame;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.Steps;

/**
 * The cave sections' walls and gap, each driven frame by frame by hand while the round it is
 * built in stands still at the start of its first section.
 */
public class CaveSectionsTest
{
	private static void toFirstSection()
	{
		HeadlessGame game = Steps.toRound();
		LevelController level = Steps.level(game);
		Steps.takeOff(game);
		// The bound 10 / FRAME caps the wait at ten seconds of frames, and the state check stops
		// it as soon as take-off ends.
		for (int i = 0; i < 10 / HeadlessGame.FRAME && level.getState() == LevelController.GameState.TakingOff; i++)
			game.frames(1);
		// Clears the touch flag, so the following frame runs with nothing held.
		HeadlessGame.release();
		// Starts the section's clock, which the sections' backgrounds read.
		game.frames(1);
	}

	@Test
	public void aGapWhoseTopIsOneWallDownStillLaysATopWall()
	{
		toFirstSection();
		for (BlockCreator creator : new BlockCreator[] { new BlockCreator0(), new BlockCreator2() })
		{
			creator.Update(HeadlessGame.FRAME);
			// The creator is moved to y 32 before top blocks are laid; from that position lastYTop
			// must come out as 0.
			creator.setPosition(creator.getPosition().x, 32);
			creator.createTopBlocks(HeadlessGame.FRAME);
			assertEquals(0, creator.lastYTop);
		}
	}

	@Test
	public void theNarrowPassageGivesTheGapBackAboveWhereItWas()
	{
		toFirstSection();
		BlockCreatorNarrowPassage creator = new BlockCreatorNarrowPassage();
		// Holds the gap still, so only the narrowing moves it.
		creator.yChangeSpeed = 0;
		float yBefore = creator.getPosition().y;
		boolean narrowed = false;

		// The loop runs at most twenty seconds of frames and stops once the scale has reached 6
		// and come back to 10.
		for (int i = 0; i < 20 / HeadlessGame.FRAME && !(narrowed && creator.getYScale() == 10); i++)
		{
			creator.Update(HeadlessGame.FRAME);
			narrowed |= creator.getYScale() == 6;
		}
		// A delta of 0 makes this an exact comparison: the gap must end exactly 64 below where it
		// started.
		assertEquals(yBefore - 64, creator.getPosition().y, 0);
	}
}
