/*
 * Scrolls one line of text across the band between startX and endX, with textX and waited as the
 * only moving state. Update moves textX by speed times dt each frame. Once the text's right edge
 * is left of startX, Update holds textX still while waited builds up, then puts textX back at
 * endX. Draw measures each letter's offset with the same font, skips letters outside the band and
 * fades each one by its distance to either end. SetStartPos, SetEndPos and SetFading come before
 * SetUpText, because SetUpText copies the current endX into textX.
 */
package com.me.GDXEngine.Engine.UI;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.ContentManager;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;

/**
 * A line of text that scrolls from the end x to the start x at its speed, fading near both ends.
 * Once it has gone it waits, then starts again from the end.
 */
public class ScrollingText extends RenderableEntity
{
	private static final String FONT = "ShopTextSmall";

	private float waitTime;
	private float speed;
	private float startX;
	private float endX;
	private float fadeDistance;
	private float startFade;
	private float endFade;
	private String text = "";
	private float textX;
	private float waited;
	private Vector2 letterPos = new Vector2();

	/**
	 * @param _waitTime seconds between one pass and the next
	 * @param _speed pixels a second along x; negative moves left
	 */
	public ScrollingText(float _waitTime, float _speed)
	{
		super("ScrollingText");
		waitTime = _waitTime;
		speed = _speed;
	}

	public void SetStartPos(float _startX)
	{
		startX = _startX;
	}

	public void SetEndPos(float _endX)
	{
		endX = _endX;
	}

	/**
	 * @param _distance how far from each end the letters fade
	 * @param _startFade how much they fade at the start x, from 0 (not at all) to 1 (to nothing)
	 * @param _endFade how much they fade at the end x
	 */
	public void SetFading(float _distance, float _startFade, float _endFade)
	{
		fadeDistance = _distance;
		startFade = _startFade;
		endFade = _endFade;
	}

	public void SetUpText(String _text)
	{
		text = _text;
		textX = endX;
		waited = 0;
	}

	@Override
	public void Update(float dt)
	{
		// The right edge is textX plus the measured width of the whole string. For example, with
		// startX 100, endX 400, a width of 50 and speed -100, the pass ends once textX drops below
		// 50, which is 3.5 seconds after SetUpText.
		if (textX + ContentManager.getFont(FONT).getBounds(text).width < startX)
		{
			waited += dt;

			// The early return skips the move below, so the text stays parked off the band for the
			// whole wait.
			if (waited < waitTime)
				return;

			// The restart resets waited to 0, so each wait is timed from zero again.
			textX = endX;
			waited = 0;
		}

		textX += speed * dt;
	}

	/**
	 * Draws letter by letter, so that each letter fades by its own place.
	 */
	@Override
	public void Draw()
	{
		if (!visible)
			return;

		BitmapFont font = ContentManager.getFont(FONT);

		for (int i = 0; i < text.length(); i++)
		{
			// Measuring the prefix of i characters, instead of adding up fixed widths, places each
			// letter where the font would put it in the whole string.
			float x = textX + font.getBounds(text, 0, i).width;

			// A letter is drawn whole or not at all: one that starts before startX, or whose right
			// side passes endX, is skipped instead of clipped.
			if (x < startX || x + font.getBounds(text, i, i + 1).width > endX)
				continue;

			// The value runs from 0 at startX to 1 at fadeDistance or more inside the band, and
			// likewise from endX below. For example, with fadeDistance 40 and startFade 1, a
			// letter 10 past startX gets 0.25, so its alpha is 1 - 1 * 0.75 = 0.25.
			float fromStart = MathUtils.clamp((x - startX) / fadeDistance, 0, 1);
			float fromEnd = MathUtils.clamp((endX - x) / fadeDistance, 0, 1);
			// Taking the smaller alpha lets the nearer end's fade win where the two fade zones
			// overlap.
			float letterAlpha = Math.min(1 - startFade * (1 - fromStart), 1 - endFade * (1 - fromEnd));

			// The one vector is reset for every letter; only x changes along the line, while y
			// stays the entity's own.
			letterPos.set(x, position.y);
			// The letter's alpha is multiplied by the entity's alpha, so fading the whole entity
			// still works.
			Renderer.drawText(FONT, text.substring(i, i + 1), letterPos, 1, 1, 1, letterAlpha * alpha);
		}
	}
}
