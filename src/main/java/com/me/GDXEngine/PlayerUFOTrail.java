/*
 * A pooled particle that tracks a Player horizontally while moving toward larger y from its spawn
 * height, widening and fading until it returns itself to the pool. setupTrail must run before
 * Update, because Update reads the parent's position.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.RenderableEntity;

public class PlayerUFOTrail extends RenderableEntity
{
	private Player parentPlayer;
	
	private float xDist; //Horizontal distance from parent Player
	private float yDist;
	
	private float yOffset;
	
	private float ySpawnPos;
	
	private float xScale = 0.3f;
	
	private float moveSpeed = 100.0f;
	
	public PlayerUFOTrail()
	{
		super("PlayerUFOTrail", "sprUFOParticle", "data/Atlas/pack1.pack");
		
		scale.x = xScale;
		setOrigin(sourceRectangle.width / 2.0f, sourceRectangle.height / 2.0f);
	}

	@Override
	public void Update(float dt) 
	{
		yOffset = parentPlayer.getPosition().y - ySpawnPos;
		yDist += moveSpeed*dt;
		
		xDist = position.x - parentPlayer.getPosition().x;
		// Since yOffset is the parent's y minus the spawn height, this reduces to the parent's
		// current y plus yDist; a parent at 120 after 0.5 seconds gives 120 + 50.
		position.y = ySpawnPos+yOffset+yDist;
		// Subtracting the gap puts x on the parent's x every frame.
		position.x -= xDist;
		
		// Clears the particle when the next step would reach zero, so alpha never goes negative.
		if(alpha-(1.0f*dt) > 0.0f)
		{
			alpha -= 1.0f*dt;
		}
		else
		{
			alpha = 0.0f;
			clear();
		}
		
		xScale += 0.5f*dt;
		scale.x = xScale;
		
	}
	
	public void reset()
	{
		yOffset = 0.0f;
		yDist = 0.0f;
		visible = true;
		active = true;
		alpha = 1.0f;
		xScale = 0.3f;
		scale.x = xScale;
	}
	
	public void clear()
	{
		visible = false;
		active = false;
		PoolController.addToPlayerUFOTrailPool(this);
	}
	
	public void setupTrail(Player _aParent, float _xPos, float _yPos)
	{
		parentPlayer = _aParent;
		position.x = _xPos;
		position.y = ySpawnPos = _yPos;
	}

}
