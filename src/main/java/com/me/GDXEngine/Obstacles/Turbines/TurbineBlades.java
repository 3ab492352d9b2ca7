/*
 * One turbine blade that spins about a pivot near one end and reports two rotated points along its
 * length for hit tests. Its owner sets its position each frame. Update widens the bounding box to
 * the full sweep, turns the blade at 40 degrees per second in the chosen direction and stores this
 * frame's shift from xFrameShift. The collision points are recomputed on every getter call. onShot
 * hides the blade, counts it with ChallengeTracker and spawns an explosion between the two points.
 */
package com.me.GDXEngine.Obstacles.Turbines;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Challenges.ChallengeTracker;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.ExplosionController;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class TurbineBlades extends RenderableEntity {

	/**
	 * Horizontal speed per second set by the owner; Update turns it into a per-frame offset in
	 * timeShift.
	 */
	private float xFrameShift;
	private boolean dir = false;
	private Random aRandom = new Random();

	private int rotSpeed = 40;

	private Vector2 center = new Vector2(0, 0);
	private Array<Vector2> collisionPoints = new Array<Vector2>();
	private Array<Vector2> points = new Array<Vector2>();
	private Vector2 rPoint = new Vector2();

	private Vector2 timeShift;

	public TurbineBlades() {
		super("TurbineBlade", "sprTurbineBlade", "data/Atlas/pack1.pack");
		// The pivot is centred horizontally and 8 units from the blade's end.
		this.setOrigin(sourceRectangle.width / 2, 8);

		for (int i = 0; i < 2; i++) {
			collisionPoints.add(new Vector2(0, 0));
		}

		for (int i = 0; i < 2; i++) {
			points.add(new Vector2());
		}

		// Both points come from position as it stands during construction; with width 20, height
		// 200 and position (0,0) they are (10, 8) and (10, -184).
		points.get(0).x = position.x + sourceRectangle.width / 2;
		points.get(0).y = position.y + origin.y;

		points.get(1).x = position.x + sourceRectangle.width / 2;
		points.get(1).y = position.y - sourceRectangle.height + (origin.y * 2);

		timeShift = new Vector2();
	}

	public void Update(float dt) {
		// The box reaches one blade length to either side, because the blade can point in any
		// direction around its pivot.
		this.updateBoundingBox(position.x - sourceRectangle.height, position.y - origin.y * 2, sourceRectangle.height * 2, size.y * 2);
		if (dir == true) {
			this.rotation += rotSpeed * dt;
		} else {
			this.rotation -= rotSpeed * dt;
		}
		timeShift.x = xFrameShift * dt;
	}

	public void clear() {
		active = false;
		setActive(false);
		PoolController.addToTurbineBladePool(this);
		visible = false;
	}

	public void reset() {
		active = true;
		this.setDraw(true);
		visible = true;
	}

	public void setDir(boolean _dir) {
		dir = _dir;
	}

	public void setXFrameShift(float _shift) {
		xFrameShift = _shift;
	}

	public void Draw() {
		super.Draw();
	}

	/**
	 * Uses the same rotate-about-center step as the spinner, then shifts y by height minus twice
	 * origin.y.
	 */
	private void updateCollisionPoints() {
		center.x = position.x + origin.x;
		center.y = position.y + origin.y;

		for (int i = 0; i < points.size; i++) {
			rPoint.x = points.get(i).x + position.x;
			rPoint.y = points.get(i).y + position.y;

			collisionPoints.get(i).x = (float) (Math.cos(rotation * Math.PI / 180) * (rPoint.x - center.x) - Math.sin(rotation * Math.PI / 180) * (rPoint.y - center.y));
			collisionPoints.get(i).y = (float) (Math.sin(rotation * Math.PI / 180) * (rPoint.x - center.x) + Math.cos(rotation * Math.PI / 180) * (rPoint.y - center.y));

			collisionPoints.get(i).x = collisionPoints.get(i).x * scale.x + position.x;
			collisionPoints.get(i).y = collisionPoints.get(i).y * scale.y + position.y + sourceRectangle.height - origin.y * 2;

		}
	}

	public Array<Vector2> getCollisionPoints() {

		updateCollisionPoints();

		return collisionPoints;
	}

	/**
	 * Points are first recomputed, then offset by the timeShift stored at the last Update.
	 */
	public Array<Vector2> getCollisionPointsSpeed() {
		updateCollisionPoints();

		for (int i = 0; i < collisionPoints.size; i++) {
			collisionPoints.get(i).x = collisionPoints.get(i).x + timeShift.x;
			collisionPoints.get(i).x = collisionPoints.get(i).x + timeShift.y;
		}
		return collisionPoints;
	}

	/**
	 * Unlike clear, this only deactivates and hides the blade; it returns to the pool when the
	 * owning base's clear runs.
	 */
	public void onShot() {
		this.active = false;
		this.visible = false;
		ChallengeTracker.addWindmillDestroyed();
		updateCollisionPoints();

		// p0 - (p0 - p1) / 2 is the midpoint of the two points; for p0 (100, 50) and p1 (100,
		// -150) the explosion is at (100, -50).
		ExplosionController aExplostion = new ExplosionController(80, 80, 5, collisionPoints.get(0).x - (collisionPoints.get(0).x - collisionPoints.get(1).x) / 2, collisionPoints.get(0).y - (collisionPoints.get(0).y - collisionPoints.get(1).y) / 2);
		SceneManager.Scene().addEntity(aExplostion);
	}
}
