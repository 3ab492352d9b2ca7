/*
 * Tracks pointer 0 on each Update against the button's drawn rectangle, using a small state
 * machine. A fresh touch inside presses the button. Then either the finger leaves, which fires
 * onTouchedLeave, or it lifts while the button is still pressed. On a lift the button plays its
 * sound if set, calls TouchedReleased, then fires onTouchedReleased on each listener. Update runs
 * BaseUI's positioning first, so the test uses this frame's position, and onStart sizes the touch
 * area once, on the first Update.
 */
package com.me.GDXEngine.Engine.UI;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.SoundManager;

/**
 * A touch that goes down inside the button and is lifted inside it releases the button. A finger
 * that slides out, or further than the drag tolerance from where it went down, leaves it instead.
 */
public class Button extends BaseUI
{
	private Array<ButtonListener> listeners = new Array<ButtonListener>();
	private boolean playsSound = false;
	/**
	 * With no tolerance set, only leaving the rectangle cancels; with a tolerance of 20, going
	 * down at (100, 100) and moving to (112, 117) is about 20.8 away and leaves.
	 */
	private float dragTolerance = Float.MAX_VALUE;
	/**
	 * Set on the first Update, so onStart runs exactly once.
	 */
	private boolean started = false;
	/**
	 * True from a press inside until the finger lifts or leaves; only a press can lead to a
	 * release.
	 */
	private boolean pressed = false;
	// A touch held when the button appears, such as one from the previous scene, does not press it.
	private boolean wasTouched = true;
	private Vector2 pressedPosition = new Vector2();

	/**
	 * Fixed by onStart, so a later change of scale or sprite does not change the touch area.
	 */
	protected Vector2 boundingSize = new Vector2();
	protected Vector2 boundingOrigin = new Vector2();

	public Button(String _imageName, String _atlasPath)
	{
		super("Button", _imageName, _atlasPath);
	}

	/**
	 * A button that plays the "MainButton" sound when it is released.
	 */
	public Button(String _imageName, String _atlasPath, boolean _playsSound)
	{
		this(_imageName, _atlasPath);
		playsSound = _playsSound;
	}

	/**
	 * A button inside a scroll view: moving the finger further than the tolerance, in pixels, from
	 * where it went down is a drag, and leaves the button.
	 */
	public Button(String _imageName, String _atlasPath, int _dragTolerance)
	{
		this(_imageName, _atlasPath);
		dragTolerance = _dragTolerance;
	}

	public void addEventListener(ButtonListener _listener)
	{
		listeners.add(_listener);
	}

	/**
	 * Called once, before the button first reads a touch. The touch area is the sprite as drawn.
	 */
	public void onStart()
	{
		boundingSize.set(size.x * scale.x, size.y * scale.y);
		boundingOrigin.set(origin.x * scale.x, origin.y * scale.y);
	}

	public void TouchedReleased()
	{

	}

	private boolean isInside(Vector2 _point)
	{
		float left = position.x - boundingOrigin.x;
		float top = position.y - boundingOrigin.y;
		return _point.x >= left && _point.x <= left + boundingSize.x && _point.y >= top && _point.y <= top + boundingSize.y;
	}

	@Override
	public void Update(float dt)
	{
		super.Update(dt);

		if (!started)
		{
			started = true;
			onStart();
		}

		boolean touched = Input.getTouched(0);
		Vector2 touch = Input.getTouchedPosition(0);

		// Only the frame in which the touch goes down can press, so sliding into the button with a
		// held finger does nothing.
		if (touched && !wasTouched && visible && isInside(touch))
		{
			pressed = true;
			pressedPosition.set(touch);
		}
		else if (pressed && touched && (!isInside(touch) || touch.dst(pressedPosition) > dragTolerance))
		{
			// Cancelling fires only the leave listeners, never the release ones.
			pressed = false;

			for (int i = 0; i < listeners.size; i++)
				listeners.get(i).onTouchedLeave(new ButtonEvent(this));
		}
		else if (pressed && !touched)
		{
			pressed = false;

			if (playsSound)
				SoundManager.PlaySound("MainButton", false);

			// Subclasses react here before the listeners hear of it.
			TouchedReleased();

			for (int i = 0; i < listeners.size; i++)
				listeners.get(i).onTouchedReleased(new ButtonEvent(this));
		}

		// Recorded every frame, pressed or not, so the next frame can spot a fresh touch.
		wasTouched = touched;
	}
}
