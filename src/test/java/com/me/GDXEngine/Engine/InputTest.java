/*
 * Drives the static Input through HeadlessGame's fields: hold and release set the touch for
 * pointer 0, keyDown names the single pressed key, and each Input.Update reads them afresh.
 */
package com.me.GDXEngine.Engine;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.HeadlessGame;

public class InputTest
{
	@Before
	public void setUp()
	{
		HeadlessGame.startBackend();
		Renderer.Init(800, 480);
		Input.Init();
	}

	@Test
	public void touchIsScaledIntoTheCamera()
	{
		HeadlessGame.width = 1200;
		HeadlessGame.height = 960;
		HeadlessGame.hold(600, 480);
		Input.Update(0);

		// The 1200x960 window maps onto the 800x480 camera, so 600 * 800 / 1200 = 400 and 480 *
		// 480 / 960 = 240. The centre is used, so this holds whether or not y is flipped.
		assertEquals(new Vector2(400, 240), Input.getTouchedPosition(0));
		assertTrue(Input.getTouched());
		assertEquals(1, Input.getTouchNumber());
		// Only pointer 0 ever reads as touched, so the single ID is 0.
		assertEquals(Integer.valueOf(0), Input.getTouchIDs().first());
		assertEquals(1, Input.getTouchIDs().size);

		HeadlessGame.release();
		Input.Update(0);
		assertFalse(Input.getTouched());
		assertEquals(0, Input.getTouchNumber());
		assertEquals(0, Input.getTouchIDs().size);
	}

	@Test
	public void backIsPressedInOneUpdatePerPress()
	{
		for (int key : new int[] { Keys.ESCAPE, Keys.BACK })
		{
			HeadlessGame.keyDown = key;
			Input.Update(0);
			// The press shows only in the first update after the key goes down; holding the key
			// gives no more presses.
			assertTrue(Input.getBackButtonPressed());
			Input.Update(0);
			Input.Update(0);
			assertFalse(Input.getBackButtonPressed());

			HeadlessGame.keyDown = -1;
			Input.Update(0);
			// Letting go of the key does not count as a press either.
			assertFalse(Input.getBackButtonPressed());
		}
	}
}
