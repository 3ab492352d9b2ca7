/*
 * Helpers the job tests share to reach and drive a round. toRound boots into GameScene, takeOff
 * and steer hold or release the single touch, and crash ends a round. tapOn and withSprite find
 * and tap on-screen entities. Each helper throws AssertionError when the game misses the expected
 * state within its time limit, so tests fail instead of hanging.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.RenderableEntity;

/**
 * Steps the job tests share: starting a round from the menu, taking off, a simple autopilot, and
 * tapping an entity in the middle of its sprite.
 */
public class Steps
{
	/**
	 * Screen y the autopilot keeps the plane around.
	 */
	public static final float MID_SCREEN = 240;

	/**
	 * Boots, taps Play and waits out the fade into the game scene.
	 */
	public static HeadlessGame toRound()
	{
		HeadlessGame game = new HeadlessGame().toMenu();
		// The tap at (130, 365) on the menu is the Play button.
		game.tap(130, 365);
		// Two seconds covers the fade into the game scene.
		if (!game.runUntilScene("GameScene", 2))
			throw new AssertionError("the round did not begin");
		return game;
	}

	public static Player player(HeadlessGame _game)
	{
		return (Player) _game.first("Player");
	}

	public static LevelController level(HeadlessGame _game)
	{
		// The level controller is registered under the entity type WallController.
		return (LevelController) _game.first("WallController");
	}

	/**
	 * Holds a touch until the plane leaves the runway, and keeps holding.
	 */
	public static void takeOff(HeadlessGame _game)
	{
		Player player = player(_game);
		// The touch stays down after this returns; callers let go with HeadlessGame.release.
		HeadlessGame.hold(400, 300);
		// Capped at five seconds of frames.
		for (int i = 0; i < 5 / HeadlessGame.FRAME && !player.getTakenOff(); i++)
			_game.frames(1);
		if (!player.getTakenOff())
			throw new AssertionError("the plane did not lift off");
	}

	/**
	 * One frame of autopilot: thrust while the plane is below mid-screen (y grows downward).
	 */
	public static void steer(HeadlessGame _game, Player _player)
	{
		if (_player.getPosition().y > MID_SCREEN)
			HeadlessGame.hold(400, 300);
		else
			HeadlessGame.release();
		// Advances exactly one frame per call, so callers loop to fly for longer.
		_game.frames(1);
	}

	/**
	 * Takes off and lets go at once, so the plane sinks off the bottom; true once the end of the
	 * round is shown.
	 */
	public static boolean crash(HeadlessGame _game)
	{
		takeOff(_game);
		HeadlessGame.release();
		return _game.runUntilScene("EndOfRoundScene", 10);
	}

	/**
	 * Taps the middle of the sprite as drawn (its top-left is position - origin).
	 */
	public static void tapOn(HeadlessGame _game, RenderableEntity _entity)
	{
		// Example: position x 100, origin x 16, scale 2 and width 32 give left 68 and a tap at 68
		// + 32 = 100.
		float left = _entity.getPosition().x - _entity.getOrigin().x * _entity.getXScale();
		float top = _entity.getPosition().y - _entity.getOrigin().y * _entity.getYScale();
		_game.tap(left + _entity.getSize().x * _entity.getXScale() / 2, top + _entity.getSize().y * _entity.getYScale() / 2);
	}

	/**
	 * The first entity of the current scene of the given type whose sprite has the given name.
	 */
	public static RenderableEntity withSprite(HeadlessGame _game, String _type, String _spriteName)
	{
		for (BaseEntity entity : _game.scene().getEntityType(_type))
		{
			// Matches getTexturePath exactly against the sprite name; each entity of the type is
			// cast to RenderableEntity.
			if (_spriteName.equals(((RenderableEntity) entity).getTexturePath()))
				return (RenderableEntity) entity;
		}
		// Reached only when no entity of the type matches.
		throw new AssertionError("no " + _type + " with sprite " + _spriteName);
	}
}
