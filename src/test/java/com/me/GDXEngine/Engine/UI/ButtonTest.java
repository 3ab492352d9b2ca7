/*
 * Tests Button on the 32x32 sprBlackSquare sprite. Each button gets two listeners that count into
 * shared fields, and some tests also override TouchedReleased to count into ownReleases. down and
 * up set the touch, then run Input.Update before the button's Update, so the button reads this
 * frame's input. Each test begins with an up so the button first sees no touch.
 */
package com.me.GDXEngine.Engine.UI;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.me.GDXEngine.HeadlessGame;
import com.me.GDXEngine.Engine.ContentManager;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.Renderer;

public class ButtonTest
{
	private static final String REGION = "sprBlackSquare";
	private static final String PACK = "data/Atlas/pack1.pack";

	private int ownReleases;
	private int releases;
	private int leaves;
	/**
	 * dt is shared by down and up; one test sets it to 0 to show that hit tests need no passing
	 * time.
	 */
	private float dt = HeadlessGame.FRAME;

	@Before
	public void setUp()
	{
		HeadlessGame.startBackend();
		ContentManager.Init();
		Renderer.Init(800, 480);
		Input.Init();
	}

	/**
	 * Counts the button's events, with two listeners, and puts its 32x32 sprite at 100, 100.
	 */
	private Button listened(Button _button)
	{
		// Two listeners are added, so each event adds 2 to releases or leaves, while ownReleases
		// counts once.
		for (int i = 0; i < 2; i++)
		{
			_button.addEventListener(new ButtonListener()
			{
				public void onTouchedReleased(ButtonEvent _event)
				{
					releases++;
				}

				public void onTouchedLeave(ButtonEvent _event)
				{
					leaves++;
				}
			});
		}
		_button.setPosition(100, 100);
		return _button;
	}

	private void down(Button _button, float _x, float _y)
	{
		HeadlessGame.hold(_x, _y);
		Input.Update(dt);
		_button.Update(dt);
	}

	private void up(Button _button)
	{
		HeadlessGame.release();
		Input.Update(dt);
		_button.Update(dt);
	}

	@Test
	public void touchLiftedInsideReleasesOnce()
	{
		Button button = listened(new Button(REGION, PACK)
		{
			public void TouchedReleased()
			{
				ownReleases++;
			}
		});

		up(button);
		down(button, 101, 101);
		// The sprite spans 100 to 132, so 131, 131 is still inside and the touch stays a press.
		down(button, 131, 131);
		up(button);
		// The second up finds no touch left to end, so nothing more is counted.
		up(button);

		assertEquals(1, ownReleases);
		assertEquals(2, releases);
		assertEquals(0, leaves);
	}

	@Test
	public void touchSlidingOutLeavesOnceAndNeverReleases()
	{
		Button button = listened(new Button(REGION, PACK));

		up(button);
		down(button, 110, 110);
		// At 200 the touch leaves, giving one event and 2 counts. Staying out at 210 and coming
		// back in at 110 add nothing, and the up after that is no release.
		down(button, 200, 110);
		down(button, 210, 110);
		down(button, 110, 110);
		up(button);

		assertEquals(2, leaves);
		assertEquals(0, releases);
	}

	@Test
	public void touchHeldAtStartOrOnHiddenButtonDoesNotPress()
	{
		Button first = listened(new Button(REGION, PACK));
		// This button's first update already sees a held touch, and that touch never becomes a
		// press.
		down(first, 110, 110);
		up(first);

		Button hidden = listened(new Button(REGION, PACK));
		// Hidden with setDraw(false), the button ignores a full tap.
		hidden.setDraw(false);
		up(hidden);
		down(hidden, 110, 110);
		up(hidden);

		assertEquals(0, releases);
	}

	@Test
	public void fingerMovingBeyondDragToleranceLeaves()
	{
		Button button = listened(new Button(REGION, PACK, 10));

		up(button);
		down(button, 105, 105);
		// The finger has moved 9 from where it went down, which is within the tolerance of 10.
		down(button, 114, 105);
		assertEquals(0, leaves);
		// The finger has moved 11, past the tolerance, so the touch leaves although it is still
		// over the sprite.
		down(button, 116, 105);
		up(button);

		assertEquals(2, leaves);
		assertEquals(0, releases);
	}

	@Test
	public void hitAreaIsTheScaledSpriteAboutItsOriginEvenWhilePaused()
	{
		dt = 0;
		Button button = listened(new Button(REGION, PACK));
		button.setOrigin(16, 16);
		button.setScale(2);
		button.setPosition(200, 200);

		up(button);
		// The origin 16, 16 scaled by 2 puts the box 32 either side of 200, from 168 to 232. The
		// two corners fall on the box edge and count, while 167 and 233 fall just outside.
		for (float[] touch : new float[][] { { 168, 168 }, { 232, 232 }, { 167, 200 }, { 233, 200 }, { 200, 167 }, { 200, 233 } })
		{
			down(button, touch[0], touch[1]);
			up(button);
		}

		// Only the two corners, each counted by both listeners.
		assertEquals(4, releases);
	}
}
