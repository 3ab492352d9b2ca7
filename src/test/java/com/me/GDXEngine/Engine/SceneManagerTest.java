/*
 * Records SceneManager's lifecycle calls with Recording scenes. Each one registers itself when
 * built, and logs begin, end and update along with the scene that is current at that moment.
 * switchTo makes a scene ask for a switch from inside its own Update. SceneManager.Init runs
 * before each test, so earlier registrations do not carry over.
 */
package com.me.GDXEngine.Engine;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SceneManagerTest
{
	private List<String> calls = new ArrayList<String>();

	/**
	 * Records each call with the scene that is current at that moment.
	 */
	private class Recording extends Scene
	{
		String switchTo;

		Recording(String _name)
		{
			super(_name);
			SceneManager.addScene(this);
		}

		public void SceneBegin()
		{
			// The name read here shows whether the new scene is already current while it begins.
			calls.add(getSceneName() + " begins in " + SceneManager.Scene().getSceneName());
		}

		public void SceneEnd()
		{
			calls.add(getSceneName() + " ends in " + SceneManager.Scene().getSceneName());
			// super.SceneEnd still runs, so the scene's own clean-up is kept.
			super.SceneEnd();
		}

		public void Update(float dt)
		{
			calls.add(getSceneName() + " updates");
			if (switchTo != null)
				SceneManager.switchScene(switchTo);
			// The switch is asked for before super.Update, so the rest of this update still runs
			// in the old scene.
			super.Update(dt);
		}
	}

	@Before
	public void setUp()
	{
		SceneManager.Init();
	}

	@Test
	public void switchWaitsForNextUpdateAndEndsOldBeforeNewBegins()
	{
		Recording menu = new Recording("Menu");
		Recording game = new Recording("Game");

		SceneManager.switchScene("Menu");
		// switchScene only records the request; nothing is current until the next Update.
		assertNull(SceneManager.Scene());
		SceneManager.Update(0);
		assertEquals(Arrays.asList("Menu begins in Menu", "Menu updates"), calls);

		calls.clear();
		menu.switchTo = "Game";
		SceneManager.Update(0);
		// A switch asked for during an Update is not taken until the next Update starts.
		assertEquals(Arrays.asList("Menu updates"), calls);
		assertSame(menu, SceneManager.Scene());

		calls.clear();
		menu.switchTo = null;
		SceneManager.Update(0);
		// The old scene ends while it is still current, and the new one begins as current.
		assertEquals(Arrays.asList("Menu ends in Menu", "Game begins in Game", "Game updates"), calls);
		assertSame(game, SceneManager.Scene());
	}

	@Test
	public void lastSwitchInAFrameWins()
	{
		new Recording("Menu");
		Recording game = new Recording("Game");

		SceneManager.switchScene("Menu");
		SceneManager.switchScene("Game");
		SceneManager.Update(0);

		assertSame(game, SceneManager.Scene());
		// The earlier request is dropped: Menu never begins.
		assertEquals(Arrays.asList("Game begins in Game", "Game updates"), calls);
	}
}
