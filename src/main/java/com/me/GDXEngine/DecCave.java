/*
 * A pooled cave decoration that moves through MovingObject and shows one randomly chosen frame of
 * its sprite, turned 180 degrees about its centre when its type flag is true. clear() undoes the
 * turn and hands the object back to the pool, and reset(type) reapplies the turn and picks a new
 * frame. Reuse therefore needs clear() first and then reset().
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.AnimatedEntity;

import java.util.Random;

public class DecCave extends MovingObject{
	private Random aRandom = new Random();
	private boolean genType;
	private AnimatedEntity baseAnimation;
	
	public DecCave(boolean _type){
		super("decCave", "sprCaveDecorationTop", "data/Atlas/pack1.pack");
		
		
		genType = _type;
		
		baseAnimation = new AnimatedEntity("decCaveTopAnimation", texturePath, "data/Atlas/pack1.pack", 0);
		baseAnimation.setPosition(position);
		
		if (genType)
		{
			baseAnimation.setOrigin(baseAnimation.getSize().x / 2, baseAnimation.getSize().y / 2);
			baseAnimation.setRotation(180);
		}
		
		// Any frame from 0 to frameCount - 1; with 4 frames, nextInt(4) gives 0 to 3.
		int frame = aRandom.nextInt(baseAnimation.getFrameNumber());
		baseAnimation.setFrameIndex(frame);
	}
	
	public void Update(float dt){
		super.Update(dt);
		
		if (genType == false)
		{
			updateBoundingBox(position.x, position.y, size.x, size.y * scale.y);
		}
		else
		{
			// The turned piece's box is offset 16 units left and down from its position.
			updateBoundingBox(position.x - 16, position.y -16, size.x, size.y * scale.y);
		}
		
		// Once the right edge passes x = 0 it returns to the pool.
		if(position.x + size.x < 0){
			clear();
		}
	}
	
	public void Draw(){
		if(visible == true){
			baseAnimation.Draw();
		}
	}
	
	public void reset(Boolean _type){
		super.reset();
		active = true;
		
		genType = _type;
		
		if (genType)
		{
			baseAnimation.setOrigin(baseAnimation.getSize().x / 2, baseAnimation.getSize().y / 2);
			baseAnimation.setRotation(180);
		}
		
		int frame = aRandom.nextInt(baseAnimation.getFrameNumber());
		baseAnimation.setFrameIndex(frame);
	}
	
	public void clear(){
		active = false;
		// Undoes the turn so a reused piece starts upright; reset turns it again only if the new
		// type asks.
		baseAnimation.setRotation(0);
		baseAnimation.setOrigin(0, 0);
		PoolController.addToDecCavePool(this);
	}
}
