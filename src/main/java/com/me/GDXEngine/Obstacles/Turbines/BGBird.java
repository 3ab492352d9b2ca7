/*
 * A background bird that scrolls left with the creator's speed and keeps drifting at the last
 * nonzero speed while the creator is stopped. It bobs up and down and is pooled once x drops below
 * 0. It is drawn only through its own AnimatedEntity.
 */
package com.me.GDXEngine.Obstacles.Turbines;

import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class BGBird extends MovingObject {

	private float lastFrameShift;

	private boolean dir = false;
	private float yTravel = 0;
	private AnimatedEntity theAni;

	public BGBird() {
		super("BGBird", "sprBgBird", "data/Atlas/pack1.pack");
		this.speedScale = 1.1f;
		Random rand = new Random();
		if (rand.nextInt(2) == 0)
			dir = false;
		else
			dir = true;

		theAni = new AnimatedEntity("BGBird", texturePath, atlasPath, 5f);
		theAni.setPosition(position);
		theAni.setScale(2.0f);
	}

	public void Update(float dt) {
		theAni.Update(dt);
		if (parentCreator.GetSpeed() != 0) {
			super.Update(dt);
			lastFrameShift = parentCreator.GetSpeed();
		} else
			position.x -= lastFrameShift * dt;

		if (this.position.x < 0)
			clear();

		// yTravel ramps at 10 per second up to 20, then down to -20 and back, and is applied as a
		// vertical speed, giving a slow up-and-down wave.
		if (dir == false) {
			if (yTravel < 20)
				yTravel += 10 * dt;
			else
				dir = true;
		} else {
			if (yTravel > -20)
				yTravel -= 10 * dt;
			else
				dir = false;
		}
		position.y += yTravel * dt;
	}

	public void reset() {
		super.reset();
		active = true;
		visible = true;
	}

	public void clear() {
		active = false;
		visible = false;
		PoolController.addToBGBirdPool(this);
	}

	public void Draw() {
		if (visible)
			theAni.Draw();
	}
}
