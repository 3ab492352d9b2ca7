/*
 * Checks, in a fresh round's scene, how a bullet meets spinners and a turbine blade, and how a
 * coin dealt onto a wall behaves across a pause. Each test calls Steps.toRound first so the
 * controllers and pools it uses belong to a live round. It then places entities by hand and drives
 * them with Update or with whole frames.
 */
package com.me.GDXEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.me.GDXEngine.Obstacles.Turbines.TurbineBlades;

/**
 * What the round's obstacles, bullets and coins do to each other, set up on the runway of a new
 * round, where nothing else is in the way.
 */
public class ObstaclesTest
{
	/**
	 * Distance a bullet covers in one FRAME at 500 per second, so a bullet placed STEP short of a
	 * point reaches that point after one Update of FRAME.
	 */
	private static final float STEP = 500 * HeadlessGame.FRAME;

	@Test
	public void aBulletStopsAtTheFirstSpinnerItHitsAndIsPooledOnce()
	{
		Steps.toRound();
		Wall top = LevelController.createTopSpinner(380, 200, 0);
		Wall bottom = LevelController.createBottomSpinner(380, 200, 0);
		// A spinner can be shot from its second Update on; dt 0 keeps it in place.
		for (int i = 0; i < 2; i++)
		{
			top.Update(0);
			bottom.Update(0);
		}
		Bullet bullet = PoolController.createBullet();
		// One FRAME of travel carries the bullet to x 400, past the spinners placed at x 380.
		bullet.setPosition(400 - STEP, 200);
		bullet.Update(HeadlessGame.FRAME);

		// A shot spinner keeps only its 4-point strip.
		assertEquals(4, top.getCollisionPoints().size);
		// The bottom spinner keeps all 11 points, so the bullet stopped at the top one and went no
		// further.
		assertEquals(11, bottom.getCollisionPoints().size);
		// The spent bullet is pooled exactly once: the next create hands it back, and the one
		// after that is a new object.
		assertSame(bullet, PoolController.createBullet());
		assertNotSame(bullet, PoolController.createBullet());
	}

	@Test
	public void aBulletHitsATurbineBladeOnlyOnceItReachesIt()
	{
		Steps.toRound();
		TurbineBlades blade = PoolController.createTurbineBlade();
		// Upright, the blade is the line x = 500 from y 142 to 294.
		blade.setPosition(500, 150);
		blade.Update(0);

		// The 24 px bullet ends its step 1.5 px short of the blade.
		Bullet bullet = PoolController.createBullet();
		// The bullet's front edge is 12 px ahead of its centre, so after one STEP its centre is at
		// 486.5 and its edge at 498.5.
		bullet.setPosition(500 - 1.5f - 12 - STEP, 200);
		bullet.Update(HeadlessGame.FRAME);
		assertTrue(blade.getActive());

		// A second step carries the edge across x 500, and the blade is deactivated.
		bullet.Update(HeadlessGame.FRAME);
		assertFalse(blade.getActive());
	}

	@Test(timeout = 20000)
	public void aCoinDealtOntoAWallDuringAPauseMovesOffItWhenThePauseEnds()
	{
		HeadlessGame game = Steps.toRound();
		Wall wall = LevelController.createTopWall(400, 100);
		wall.Update(0);

		// Pausing before the coin is created keeps it overlapping the wall at (400, 100) through
		// one paused frame.
		game.scene().setScenePause(true);
		Food coin = LevelController.createPoint(410, 100);
		game.frames(1);
		assertTrue(coin.checkOverLapping());

		game.scene().setScenePause(false);
		// The first unpaused frame must move the coin clear of the wall.
		game.frames(1);
		assertFalse(coin.checkOverLapping());
	}
}
