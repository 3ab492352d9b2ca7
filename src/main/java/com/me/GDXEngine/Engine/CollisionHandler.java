/*
 * Wraps two libGDX intersection tests, rectangle overlap and segment crossing, as static queries
 * on the caller's shapes.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Collision tests that leave their arguments as they are.
 */
public class CollisionHandler
{
	public static boolean checkRectangleCollision(Rectangle _a, Rectangle _b)
	{
		// In libGDX's test, rectangles that only touch along an edge do not count as overlapping.
		return _a.overlaps(_b);
	}

	/**
	 * True when the segment a1-a2 crosses the segment b1-b2. A segment of no length crosses
	 * nothing.
	 */
	public static boolean checkLineCollision(Vector2 _a1, Vector2 _a2, Vector2 _b1, Vector2 _b2)
	{
		// Passing null for the output point asks only whether the segments cross, not where.
		return Intersector.intersectSegments(_a1, _a2, _b1, _b2, null);
	}
}
