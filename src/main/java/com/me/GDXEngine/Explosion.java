/*
 * A pooled one-shot explosion animation drawn on the HUD layer while MovingObject moves it. It
 * goes back to the pool when it reaches its last frame or moves far past the left edge. reset()
 * shows it again and rewinds it to frame 0.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.AnimatedEntity;

public class Explosion extends MovingObject {
	
	private AnimatedEntity baseAnimation;
	
	public Explosion(){
		super("Explosion", "sprSheild", "data/Atlas/pack1.pack");
		
		
		baseAnimation = new AnimatedEntity("ExplosionAnimation", "sprExplosion", "data/Atlas/pack1.pack", 6);
		baseAnimation.setPosition(position);
		baseAnimation.setLayer("HUD");
		
	}
	
	public void Update(float dt){
		super.Update(dt);
		
		baseAnimation.Update(dt);
		
		// Clears once x is at or below minus twice the width.
		if(position.x + size.x*2 <= 0){
			clear();
		}
		
		// Clears on reaching the last frame index, so the final frame is not played through again.
		if (baseAnimation.getFrameIndex() == baseAnimation.getFrameNumber() -1){
			clear();
		}
		
		
	}
	
	public void clear(){
		visible = false;
		active = false;
		PoolController.addToExplosionPool(this);
	}
	
	public void reset(){
		super.reset();
		visible = true;
		active = true;
		baseAnimation.setFrameIndex(0);
	}
	
	public void Draw(){
		if (visible == true){
			baseAnimation.Draw();
		}
	}
}
