/*
 * Reads pointer 0 on each Update to drag scrolledAmount.y, clamped between the scroll limits.
 * BaseUI then passes the scroll down as part of the children's shift, so only the children move.
 * The view's own position stays put. The drag area is the rectangle starting at position with the
 * size given to setSize.
 */
package com.me.GDXEngine.Engine.UI;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Input;

/**
 * Scrolls its components up and down with a drag that starts inside its rectangle. The components
 * are placed in screen coordinates, as they lie with no scroll, before they are added. Nothing is
 * clipped.
 */
public class ScrollView extends BaseUI
{
	/**
	 * Public and shared by reference; only y is changed here, so x stays 0 unless it is set from
	 * outside.
	 */
	public Vector2 scrolledAmount;
	private Vector2 viewSize = new Vector2();
	private Vector2 componentShift = new Vector2();
	private float maxScrollVert = 0;
	private float minScrollVert = 0;
	private boolean dragging = false;
	/**
	 * Starts true, so a touch already held when the view appears starts no drag.
	 */
	private boolean wasTouched = true;
	private float lastTouchY;

	public ScrollView()
	{
		super("ScrollView");
		scrolledAmount = new Vector2();
	}

	public void setSize(int _width, int _height)
	{
		viewSize.set(_width, _height);
	}

	/**
	 * The lowest scroll, a negative value that shows the bottom of the content.
	 */
	public void setMaxScrollVert(float _maxScroll)
	{
		maxScrollVert = _maxScroll;
	}

	public void setMinScrollVert(float _minScroll)
	{
		minScrollVert = _minScroll;
	}

	public void setVertScroll(float _scroll)
	{
		scrolledAmount.y = _scroll;
	}

	@Override
	protected Vector2 getComponentShift()
	{
		return componentShift.set(super.getComponentShift()).add(scrolledAmount);
	}

	@Override
	public void Update(float dt)
	{
		boolean touched = Input.getTouched(0);
		Vector2 touch = Input.getTouchedPosition(0);

		if (touched && !wasTouched)
		{
			// A drag counts only if it starts inside the view; the test uses position as the
			// top-left corner and ignores origin.
			dragging = touch.x >= position.x && touch.x <= position.x + viewSize.x && touch.y >= position.y && touch.y <= position.y + viewSize.y;
			lastTouchY = touch.y;
		}
		else if (touched && dragging)
		{
			// With limits of -300 and 0, a scroll of -290 and a finger moving up 20 pixels give
			// -310, which is clamped to -300.
			scrolledAmount.y = MathUtils.clamp(scrolledAmount.y + touch.y - lastTouchY, maxScrollVert, minScrollVert);
			lastTouchY = touch.y;
		}

		wasTouched = touched;

		// The base update runs after the scroll changes, so the children move in the same frame as
		// the finger.
		super.Update(dt);
	}
}
