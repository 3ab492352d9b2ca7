/*
 * Checks the results of CollisionHandler's rectangle and segment tests. Each check also asserts
 * that the inputs come back unchanged: overlap compares against copies made beforehand, and cross
 * compares against freshly built equal points.
 */
package com.me.GDXEngine.Engine;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class CollisionHandlerTest
{
	private static boolean overlap(Rectangle _a, Rectangle _b)
	{
		Rectangle a = new Rectangle(_a);
		Rectangle b = new Rectangle(_b);
		// The originals are passed in, so the asserts that follow catch any change the handler
		// makes to them.
		boolean result = CollisionHandler.checkRectangleCollision(_a, _b);
		assertEquals(a, _a);
		assertEquals(b, _b);
		return result;
	}

	private static boolean cross(float _ax1, float _ay1, float _ax2, float _ay2, float _bx1, float _by1, float _bx2, float _by2)
	{
		Vector2[] points = { new Vector2(_ax1, _ay1), new Vector2(_ax2, _ay2), new Vector2(_bx1, _by1), new Vector2(_bx2, _by2) };
		boolean result = CollisionHandler.checkLineCollision(points[0], points[1], points[2], points[3]);
		assertArrayEquals(new Vector2[] { new Vector2(_ax1, _ay1), new Vector2(_ax2, _ay2), new Vector2(_bx1, _by1), new Vector2(_bx2, _by2) }, points);
		return result;
	}

	@Test
	public void rectanglesOverlapOnlyWhenTheyShareArea()
	{
		Rectangle wall = new Rectangle(0, 0, 10, 10);

		assertTrue(overlap(wall, new Rectangle(5, 5, 10, 10)));
		assertTrue(overlap(wall, new Rectangle(2, 2, 3, 3)));
		assertTrue(overlap(new Rectangle(2, 2, 3, 3), wall));
		// The wall spans x 0 to 10, so a rectangle starting at x 10 only shares an edge, and that
		// does not count.
		assertFalse(overlap(wall, new Rectangle(10, 0, 10, 10)));
		// Sharing only the wall's bottom edge, at y 0, does not count either.
		assertFalse(overlap(wall, new Rectangle(0, -10, 10, 10)));
		assertFalse(overlap(wall, new Rectangle(20, 20, 5, 5)));
	}

	@Test
	public void segmentsCollideOnlyWhereBothReach()
	{
		assertTrue(cross(0, 0, 10, 10, 0, 10, 10, 0));
		// This segment stops at (4, 4), short of the crossing point (5, 5).
		assertFalse(cross(0, 0, 4, 4, 0, 10, 10, 0));
		assertFalse(cross(0, 0, 10, 0, 0, 5, 10, 5));
		// Collinear segments that overlap from 5 to 10 still report no collision.
		assertFalse(cross(0, 0, 10, 0, 5, 0, 15, 0));
		// A zero-length segment at (5, 5) lies on the other line, yet it reports no collision.
		assertFalse(cross(5, 5, 5, 5, 0, 10, 10, 0));
	}
}
