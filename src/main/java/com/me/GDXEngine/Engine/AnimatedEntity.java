/*
 * Plays a looping frame animation on top of a RenderableEntity sprite. The super constructor first
 * sets the sprite from the named region, then setUpAnimations gathers every region of that name as
 * frames. Update advances the frame index by elapsed time, and Draw swaps the current frame into
 * the inherited textureRegion before the base class queues it. The size and source rectangle
 * therefore stay those set up by the constructor.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A looping animation over every region of one name in an atlas, in index order. The animation
 * speed is the time a frame shows, in 60ths of a second: a smaller value is faster.
 */
public class AnimatedEntity extends RenderableEntity
{
	private Array<AtlasRegion> frames;
	private float frameTime;
	protected int frameIndex;
	protected int frameNumber;
	protected float animationSpeed;

	public AnimatedEntity(String _type, String _regionName, String _atlasPath, float _animationSpeed)
	{
		super(_type, _regionName, _atlasPath);
		animationSpeed = _animationSpeed;
		setUpAnimations(_atlasPath, _regionName);
	}

	public void setUpAnimations(String _atlasPath, String _regionName)
	{
		TextureAtlas atlas = ContentManager.getTextureAtlas(_atlasPath);
		// An empty atlas path gives no atlas and so no frames, and then the entity never animates
		// and Draw keeps whatever region the base class set.
		frames = atlas == null ? new Array<AtlasRegion>() : atlas.findRegions(_regionName);
		frameNumber = frames.size;
		frameIndex = 0;
		frameTime = 0;
	}

	/**
	 * Moves on at most one frame an update, and not at all while dt is 0.
	 */
	@Override
	public void Update(float dt)
	{
		if (frameNumber > 0 && dt > 0)
		{
			// Converts seconds into 60ths: at a dt of 1/60 each update adds 1, so a speed of 5
			// moves on every fifth update.
			frameTime += dt * 60;

			if (frameTime >= animationSpeed)
			{
				// Time beyond the speed is dropped rather than carried, so with speed 5 and dt 0.1
				// (adding 6) the frame still advances only once.
				frameTime = 0;
				// Wraps to 0 after the last frame; frameNumber is above 0 here, so the modulo
				// never divides by zero.
				frameIndex = (frameIndex + 1) % frameNumber;
			}
		}

		super.Update(dt);
	}

	@Override
	public void Draw()
	{
		if (frameNumber > 0)
			textureRegion = frames.get(frameIndex);

		super.Draw();
	}

	public void SetAnimationSpeed(float _animationSpeed)
	{
		animationSpeed = _animationSpeed;
	}

	public int getFrameIndex()
	{
		return frameIndex;
	}

	public void setFrameIndex(int _frameIndex)
	{
		frameIndex = _frameIndex;
	}

	public int getFrameNumber()
	{
		return frameNumber;
	}
}
