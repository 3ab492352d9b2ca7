/*
 * Checks that the power-up HUD draws one icon per held power-up, capped at four, plus one further
 * sprite. It also checks that the engine noise is stopped by the frame that leaves the round.
 * Sprites are counted through HeadlessGame.spritesDrawn between Renderer.Draw flushes.
 */
package com.me.GDXEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.PowerUp.PowerUpType;

/**
 * The held power-ups on the HUD panel, and the engine noise after the round.
 */
public class PowerUpPanelAndEngineNoiseTest
{
	@Test
	public void thePowerUpPanelDrawsOneIconPerHeldPowerUpUpToFour()
	{
		HeadlessGame game = Steps.toRound();
		PowerUpHUD hud = (PowerUpHUD) game.first("powerHUD");
		Player player = Steps.player(game);

		player.getPowerList().add(PowerUpType.Shield);
		player.getPowerList().add(PowerUpType.Magnet);
		// Counts include one sprite besides the icons, so two held power-ups give 3.
		assertEquals(1 + 2, spritesOf(hud));

		player.getPowerList().add(PowerUpType.Shoot);
		player.getPowerList().add(PowerUpType.Shrink);
		player.getPowerList().add(PowerUpType.SpeedDown);
		// Five held power-ups still give only 1 + 4.
		assertEquals(1 + 4, spritesOf(hud));
	}

	@Test
	public void leavingTheRoundStopsTheEngineNoise()
	{
		HeadlessGame game = Steps.toRound();
		Steps.takeOff(game);
		assertTrue(SoundManager.MusicIsPlaying("blades"));
		HeadlessGame.release();

		// The noise is started again before every frame, so at the end only the frame that leaves
		// the scene can have stopped it.
		for (int i = 0; i < 10 / HeadlessGame.FRAME && game.scene().getSceneName().equals("GameScene"); i++)
		{
			// The loop is capped at ten seconds of frames and ends as soon as the scene is no
			// longer GameScene.
			SoundManager.PlayMusic("blades", false);
			game.frames(1);
		}
		assertEquals("EndOfRoundScene", game.scene().getSceneName());
		assertFalse(SoundManager.MusicIsPlaying("blades"));
	}

	private static int spritesOf(PowerUpHUD _hud)
	{
		// Flushes anything already queued and zeroes the counter, then flushes again after the HUD
		// draws, so the count covers only the HUD's sprites.
		Renderer.Draw();
		HeadlessGame.spritesDrawn = 0;
		_hud.Draw();
		Renderer.Draw();
		return HeadlessGame.spritesDrawn;
	}
}
