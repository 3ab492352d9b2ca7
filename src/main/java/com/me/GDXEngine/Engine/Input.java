/*
 * Polls libGDX once a frame in Update and caches the results in static arrays that the getters
 * read, so every entity sees the same input for the frame. Init must run first. Update needs
 * Renderer to be set up, because it scales touches by the camera size. Touch positions use the
 * window's top-left origin, which matches the camera's y pointing down.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * This frame's touches (the mouse on the desktop) in camera coordinates, and the back key: Android's
 * BACK, or Escape on the desktop.
 */
public class Input
{
	/**
	 * Pointers 0 to 9 are polled; any higher ones are ignored.
	 */
	private static final int MAX_TOUCHES = 10;

	private static boolean[] touched;
	private static Vector2[] touchedPositions;
	private static Array<Integer> touchIDs;
	private static boolean backButtonDown;
	private static boolean backButtonPressed;

	public static void Init()
	{
		touched = new boolean[MAX_TOUCHES];
		touchedPositions = new Vector2[MAX_TOUCHES];
		touchIDs = new Array<Integer>();

		for (int i = 0; i < MAX_TOUCHES; i++)
			touchedPositions[i] = new Vector2();

		backButtonDown = false;
		backButtonPressed = false;
	}

	public static void Update(float dt)
	{
		// The camera keeps its size whatever the window's, so a touch is scaled into it.
		float scaleX = Renderer.getCameraSize().x / Gdx.graphics.getWidth();
		// A camera of 800 by 480 in a 1600 by 960 window gives 0.5, so a touch at (400, 300) is
		// stored as (200, 150).
		float scaleY = Renderer.getCameraSize().y / Gdx.graphics.getHeight();

		touchIDs.clear();

		for (int i = 0; i < MAX_TOUCHES; i++)
		{
			touched[i] = Gdx.input.isTouched(i);

			if (touched[i])
			{
				// A pointer that lifts keeps its last position here; only touched says whether
				// that position is current.
				touchedPositions[i].set(Gdx.input.getX(i) * scaleX, Gdx.input.getY(i) * scaleY);
				touchIDs.add(i);
			}
		}

		// True only in the frame the key goes down.
		boolean backDown = Gdx.input.isKeyPressed(com.badlogic.gdx.Input.Keys.BACK) || Gdx.input.isKeyPressed(com.badlogic.gdx.Input.Keys.ESCAPE);
		// A key held over three frames gives true, false, false.
		backButtonPressed = backDown && !backButtonDown;
		backButtonDown = backDown;
	}

	public static boolean getTouched()
	{
		return touchIDs.size > 0;
	}

	public static boolean getTouched(int _pointer)
	{
		return touched[_pointer];
	}

	public static int getTouchNumber()
	{
		return touchIDs.size;
	}

	public static Array<Integer> getTouchIDs()
	{
		return touchIDs;
	}

	public static Vector2 getTouchedPosition(int _pointer)
	{
		return touchedPositions[_pointer];
	}

	public static boolean getBackButtonPressed()
	{
		return backButtonPressed;
	}
}
