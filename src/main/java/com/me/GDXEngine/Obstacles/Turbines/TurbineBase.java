/*
 * A turbine base that takes four blades from the pool, spaced 90 degrees apart and sharing one
 * random spin direction. Update pins every blade to the base's horizontal centre each frame. clear
 * pools the base and its blades and empties the list. reset then builds a fresh set, so blades are
 * tied to one lifetime of the base.
 */
package com.me.GDXEngine.Obstacles.Turbines;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class TurbineBase extends MovingObject {

	private float turbineSpeed = 0;
	private Random aRandom = new Random();
	private Array<TurbineBlades> bladeArray = new Array<TurbineBlades>();

	private float destroyWidth;

	public TurbineBase() {
		super("TurbineBase", "sprTurbine_Base", "data/Atlas/pack1.pack");
		createTurbine();
	}

	public void setupTurbine(float _x, float _y, float _turbineSpeed) {
		// nextInt needs a positive bound, so the base sprite must be taller than 100.
		int yy = aRandom.nextInt((int) this.getSourceRectangle().height - 100);
		// bladeArray.get(0) relies on createTurbine having filled the list, which the constructor
		// and reset both do.
		this.setPosition(bladeArray.get(0).getSourceRectangle().height + _x, _y - this.getSourceRectangle().height + (yy));
		turbineSpeed = _turbineSpeed;
	}

	public void Update(float dt) {
		super.Update(dt);


		if (position.x + destroyWidth <= 0)
			clear();

		for (int i = 0; i < bladeArray.size; i++) {
			bladeArray.get(i).setPosition(position.x + (sourceRectangle.width / 2), position.y - bladeArray.get(i).getSourceRectangle().height + bladeArray.get(i).getOrigin().y);
		}
	}

	private void createTurbine() {
		boolean dir = true;
		if (aRandom.nextInt(2) == 1) {
			dir = true;
		} else {
			dir = false;
		}
		for (int i = 0; i < 4; i++) {
			TurbineBlades aBlade = PoolController.createTurbineBlade();
			aBlade.reset();
			aBlade.setDir(dir);
			// On construction turbineSpeed is still 0; on reset it holds the value from the
			// previous setupTurbine call.
			aBlade.setXFrameShift(turbineSpeed);
			aBlade.setRotation(i * 90);
			bladeArray.add(aBlade);
		}
		// The blade height serves as the off-screen margin, so the turbine is pooled only once a
		// blade can no longer reach past x = 0.
		destroyWidth = bladeArray.get(0).getSourceRectangle().height;
	}

	public void clear() {
		active = false;
		setActive(false);
		PoolController.addToTurbinePool(this);
		visible = false;
		for (int i = 0; i < bladeArray.size; i++) {
			bladeArray.get(i).clear();
		}
		// Emptying the list stops the next reset from adding four more blades on top of pooled
		// ones.
		bladeArray.clear();
	}

	public void reset() {
		super.reset();
		active = true;
		this.setDraw(true);
		visible = true;
		createTurbine();
	}
}
