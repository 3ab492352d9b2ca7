/*
 * Tests ScrollView and BaseUI positioning. The view sits at 0, 50 with size 400 by 300, and its
 * vertical scroll is held between -100 and 10. frame sets the touch, then runs Input and the
 * view's Update with dt 0. Further tests cover components moving with the scroll, setPosOffSet,
 * and moving a parent.
 */
package com.me.GDXEngine.Engine.UI;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.HeadlessGame;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.Renderer;

public class ScrollViewTest
{
	private ScrollView view = new ScrollView();

	@Before
	public void setUp()
	{
		HeadlessGame.startBackend();
		Renderer.Init(800, 480);
		Input.Init();
		view.setPosition(0, 50);
		view.setSize(400, 300);
		view.setMaxScrollVert(-100);
		view.setMinScrollVert(10);
	}

	private void frame(boolean _touched, float _x, float _y)
	{
		HeadlessGame.hold(_x, _y);
		// Set after hold, so an untouched frame keeps hold's position but reports no touch.
		HeadlessGame.touched = _touched;
		Input.Update(0);
		view.Update(0);
	}

	@Test
	public void dragStartingInsideScrollsWithinLimits()
	{
		// An untouched frame first, so the next touch starts a fresh drag.
		frame(false, 0, 0);
		frame(true, 100, 200);
		frame(true, 150, 170);
		frame(true, 150, 160);
		// Moving from y 200 down to 170 and then 160 scrolls by -40 in total.
		assertEquals(new Vector2(0, -40), view.scrolledAmount);
		frame(true, 150, 20);
		// Dragging down to y 20 would give -180, which is held at -100.
		assertEquals(-100, view.scrolledAmount.y, 0);
		frame(true, 150, 400);
		// Dragging up to y 400 is held at the other limit, 10.
		assertEquals(10, view.scrolledAmount.y, 0);

		frame(false, 0, 0);
		frame(true, 100, 400);
		frame(true, 100, 300);
		// A drag that begins at screen y 400 does not scroll at all, although it moves by -100;
		// the scroll stays at 10.
		assertEquals(10, view.scrolledAmount.y, 0);
	}

	@Test
	public void componentsMoveWithTheScroll()
	{
		BaseUI bar = new BaseUI("Bar");
		bar.setPosition(25, 300);
		view.add(bar);

		frame(false, 0, 0);
		assertEquals(new Vector2(25, 300), bar.getPosition());
		frame(true, 100, 200);
		frame(true, 100, 150);
		// Dragging by -50 moves the bar from 300 to 250.
		assertEquals(new Vector2(25, 250), bar.getPosition());
	}

	@Test
	public void offsetEntersAtNextUpdateAndMovesChildrenAlreadyAdded()
	{
		BaseUI parent = new BaseUI("Panel");
		parent.setPosition(10, 20);
		BaseUI child = new BaseUI("Bar");
		child.setPosition(30, 40);
		parent.add(child);

		parent.setPosOffSet(800, 0);
		BaseUI later = new BaseUI("Bar");
		later.setPosition(50, 60);
		parent.add(later);
		// setPosOffSet does not move anything until the next Update.
		assertEquals(new Vector2(10, 20), parent.getPosition());

		parent.Update(0);
		assertEquals(new Vector2(810, 20), parent.getPosition());
		assertEquals(new Vector2(830, 40), child.getPosition());
		// The offset moves the parent and the child that was already added. A child added after
		// setPosOffSet but before the Update is left where it was.
		assertEquals(new Vector2(50, 60), later.getPosition());
	}

	@Test
	public void movingParentMovesChildrenInPlace()
	{
		BaseUI parent = new BaseUI("Panel");
		parent.setPosition(10, 20);
		BaseUI child = new BaseUI("Bar");
		Vector2 shared = new Vector2(30, 50);
		child.setPosition(shared);
		parent.add(child);

		parent.setPosition(110, 220);
		// Moving the parent by 100, 200 moves the child's own shared vector at once.
		assertEquals(new Vector2(130, 250), shared);
		parent.Update(0);
		// Update does not move the child a second time.
		assertEquals(new Vector2(130, 250), shared);
	}
}
