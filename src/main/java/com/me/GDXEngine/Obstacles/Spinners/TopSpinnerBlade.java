/*
 * A spinning blade obstacle that starts at a random angle and spins one way or the other, chosen
 * at construction and again on each reset. Each Update runs the base-class update, widens the
 * bounding box to cover the blade's sweep and turns it at 90 degrees per second times the
 * creator's obstacle multiplier. It then rebuilds four rotated corner points, which
 * getCollisionPoints returns. Scrolling far enough left or being shot hands it back to the pool
 * through clear.
 */
package com.me.GDXEngine.Obstacles.Spinners;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.ExplosionController;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class TopSpinnerBlade extends MovingObject {

	protected Random aRandom = new Random();

	protected boolean dir = false;

	protected Vector2 center = new Vector2(0, 0);

	protected Array<Vector2> points = new Array<Vector2>();
	/**
	 * World-space rotated copies of points, one vector per corner, overwritten in place each
	 * update, so callers of getCollisionPoints keep seeing the same vectors change.
	 */
	protected Array<Vector2> lPoints = new Array<Vector2>();

	protected Vector2 rPoint = new Vector2();

	private boolean isDead = false;

	public TopSpinnerBlade() {
		super("TopSpinnerBlade", "sprSpinningSpinnerTop", "data/Atlas/pack1.pack");

		setOrigin(48, size.y - 48);
		visible = true;
		rotation = aRandom.nextInt(360);
		if (aRandom.nextInt() >= 0.5)
			dir = false;
		else
			dir = true;

		this.setLayer("SmallWalls");

		// The four corners outline a 34 by 16 rectangle (x 32 to 66, y 208 to 224) in unrotated
		// sprite-local coordinates.
		points.add(new Vector2(32, 208));
		points.add(new Vector2(66, 208));
		points.add(new Vector2(66, 224));
		points.add(new Vector2(32, 224));

		// lPoints must match points in size because updateCollisionPoints writes lPoints.get(i)
		// for every index of points.
		for (int i = 0; i < points.size; i++) {
			lPoints.add(new Vector2(0, 0));

		}
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);

		// The box is offset 150 and 250 units before the position and grown by 300 and 280 scaled
		// units, so it covers the rotating blade rather than only the sprite rectangle.
		updateBoundingBox(this.position.x - 150 - origin.x * scale.x, this.position.y - 250 - origin.y * scale.y, size.x + 300 * scale.x, size.y + 280 * scale.y);

		// Clearing waits until the blade is two widths past x = 0, so with size.x 100 it is pooled
		// at x = -200.
		if (position.x + (size.x * 2) <= 0)
			clear();

		// At multiplier 1 and dt 0.016 the blade turns about 1.44 degrees per frame.
		if (dir == true)
			this.rotation += 90 * parentCreator.getObstacleMultiplier() * dt;
		else
			this.rotation -= 90 * parentCreator.getObstacleMultiplier() * dt;

		updateCollisionPoints();
	}

	public void clear() {
		active = false;
		visible = false;
		PoolController.addTopSpinnerBladeToPool(this);
	}

	@Override
	public void reset() {
		active = true;
		visible = true;
		isDead = false;
		rotation = aRandom.nextInt(360);
		if (aRandom.nextInt() >= 0.5)
			dir = false;
		else
			dir = true;
	}

	/**
	 * Each corner is rotated by rotation degrees about center with the standard 2D rotation, then
	 * scaled and shifted back; at 90 degrees an offset (dx, dy) becomes (-dy, dx).
	 */
	protected void updateCollisionPoints() {
		center.x = position.x + origin.x;
		center.y = position.y + 48;

		for (int i = 0; i < points.size; i++) {
			rPoint.x = points.get(i).x + position.x;
			rPoint.y = points.get(i).y + position.y;

			lPoints.get(i).x = (float) (Math.cos(rotation * Math.PI / 180) * (rPoint.x - center.x) - Math.sin(rotation * Math.PI / 180) * (rPoint.y - center.y));
			lPoints.get(i).y = (float) (Math.sin(rotation * Math.PI / 180) * (rPoint.x - center.x) + Math.cos(rotation * Math.PI / 180) * (rPoint.y - center.y));

			lPoints.get(i).x = lPoints.get(i).x * scale.x + position.x;
			lPoints.get(i).y = lPoints.get(i).y * scale.y + (position.y - (size.y - 96));

		}
	}

	@Override
	public void Draw() {
		super.Draw();
	}

	public Array<Vector2> getCollisionPoints() {

		return lPoints;
	}

	/**
	 * The explosion uses lPoints from the last update, since clear does not recompute them.
	 */
	public void onShot() {
		this.clear();
		isDead = true;
		ExplosionController aExplostion = new ExplosionController(40, 40, 5, lPoints.get(0).x, lPoints.get(0).y);
		SceneManager.Scene().addEntity(aExplostion);
	}

	public boolean getDir() {
		return dir;
	}

	public void setDir(boolean _aDir) {
		dir = _aDir;
	}

	public boolean getIsDead() {
		return isDead;
	}
}
