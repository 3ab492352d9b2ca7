/*
 * A pooled smoke puff that drifts left and up or down, fades, grows and spins, then returns itself
 * to the pool once fully transparent. The constructor and reset both pick a random vertical drift
 * and spin direction, and the spin direction also picks frame 5 or 4.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.AnimatedEntity;

import java.util.Random;

public class PlayerTrail extends AnimatedEntity 
{
	//A smoke trail left behind the player that fades away
	Random aRandom = new Random();
	
	private float yDir;
	private boolean dir;
	
	public PlayerTrail()
	{
		super("PlayerTrail", "sprSmoke", "data/Atlas/pack1.pack", 0.0f);
		
		rotation = 180.0f;
		
		//Sets origin to centre of sprite
		setOrigin(sourceRectangle.width / 2.0f, sourceRectangle.height / 2.0f);
		
		//Shrink texture
		setScale(0.5f);
		
		// Random vertical drift in the range [-30, 30) units per second.
		yDir = -30.0f+(aRandom.nextFloat()*60);
		
		if(aRandom.nextInt(2) == 0)
		{
			dir = true;
			frameIndex = 5;
		}
		else
		{
			dir = false;
			frameIndex = 4;
		}
	}
	
	@Override
	public void Update(float dt) 
	{
		position.x -= 200.0f*dt;
		position.y += yDir*dt;
		
		//Fade out
		if(alpha >= 0.0f)
		{
			alpha -= 1.0f*dt;
		}
		// Checked after the subtraction so the puff is pooled on the frame alpha drops below zero.
		// Alpha 0.01 with dt 0.016 clamps to 0 and clears it.
		if(alpha < 0.0f)
		{
			alpha = 0.0f;
			clear();
		}
		
		//Grow
		if(scale.x < 5.0f)
		{
			scale.x += 2.0f * dt;
			scale.y += 2.0f * dt;
		}
		else
		{
			scale.x = 5.0f;
			scale.y = 5.0f;
		}
		
		//Rotate
		if(dir)
		{
			rotation += 100.0f*dt;
		}
		else
		{
			rotation -= 100.0f*dt;
		}
	}
	
	//Returns to trail pool
	public void clear()
	{
		active = false;
		PoolController.addToPlayerTrailPool(this);
		visible = false;
	}
	
	public void reset()
	{
		active = true;
		visible = true;
		
		alpha = 1.0f;
		
		//Shrink texture
		setScale(0.5f);
		
		yDir = -30.0f+(aRandom.nextFloat()*60);
		
		if(aRandom.nextInt(2) == 0)
		{
			dir = true;
			frameIndex = 5;
		}
		else
		{
			dir = false;
			frameIndex = 4;
		}
	}
}
