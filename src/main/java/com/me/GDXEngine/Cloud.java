/*
 * Drifts a looping background cloud left at 100 units per second plus a random extra speed. Once
 * it is fully off the left edge it respawns past the right edge with a new x, a y below 50, a new
 * speed and a new animation frame. If looping is turned off, it deactivates instead.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.Renderer;

import java.util.Random;

public class Cloud extends AnimatedEntity {
	
	private Vector2 playerPosition;
	Random aRandom = new Random();
	private boolean loop = true;
	private float varSpeed;
	private float startY;

	public Cloud() {
		super("Cloud", "sprNewCloud", "data/Atlas/pack1.pack", 0);
		setLayer("SectionBackGroundFurther1");
		
		varSpeed = 0;
		position.x = Renderer.getCameraSize().x + aRandom.nextInt(300);
		position.y = aRandom.nextInt(50);
		setSpeed();
		frameIndex = aRandom.nextInt(frameNumber);
		startY = position.y;
		
		
	}
	
	@Override
	public void Update(float dt) {
		position.x -= ((100 + varSpeed)*dt);
		if(position.x + sourceRectangle.width < 0){
			if(loop){
				// A respawn adds up to 499 units past the camera width, while the constructor adds
				// up to 299.
				position.x = Renderer.getCameraSize().x + aRandom.nextInt(500);
				position.y = aRandom.nextInt(50);
				setSpeed();
				frameIndex = aRandom.nextInt(frameNumber);
				startY = position.y;
			}else{
				active = false;
			}
		}
	}
	
	public void setLoop(boolean _abool){
		loop = _abool;
	}
	
	public void setSpeed(){
		// nextInt(30) - 10 gives -10 to 19, so clouds move between 90 and 119 units per second.
		varSpeed = (aRandom.nextInt(30) - 10);
	}

}
