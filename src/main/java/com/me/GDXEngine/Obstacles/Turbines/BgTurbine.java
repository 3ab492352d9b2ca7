/*
 * A background turbine made of a base sprite and a rotating top animation on a further layer.
 * setupTurbine places it at a given x with a randomly lowered y and sets an extra leftward speed.
 * Update scrolls it, keeps the top centred on the base horizontally and turns the top 15 degrees
 * per second. Once it passes x = 0 by half the top's width, it pools itself.
 */
package com.me.GDXEngine.Obstacles.Turbines;

import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class BgTurbine extends MovingObject {

	private float turbineSpeed = 0;
	private Random aRandom = new Random();

	private AnimatedEntity baseAnimation;
	private float destroyWidth;

	public BgTurbine() {
		super("BgTurbine", "sprBgTurbine_Base", "data/Atlas/pack1.pack");
		this.setLayer("Turbines");
		baseAnimation = new AnimatedEntity("BgTurbineSpinner", "sprBgTurbine_Top", "data/Atlas/pack1.pack", 3f);

		baseAnimation.setOrigin(baseAnimation.getSourceRectangle().width / 2, baseAnimation.getSourceRectangle().height / 2);
		baseAnimation.setLayer("SectionBackGroundFurther");
		destroyWidth = baseAnimation.getSourceRectangle().width / 2;
		createTurbine();
	}

	public void setupTurbine(float _x, float _y, float _turbineSpeed) {
		// Random.nextInt needs a positive bound, so the base sprite must be taller than 50; yy
		// falls in [0, height - 50).
		int yy = aRandom.nextInt((int) this.getSourceRectangle().height - 50);
		// With height 300, _y 500 and yy 40, the base sits at y = 240.
		this.setPosition(_x, _y - this.getSourceRectangle().height + (yy));
		turbineSpeed = _turbineSpeed;
	}

	public void Update(float dt) {
		// With creator speed 200 and turbineSpeed 30 the turbine moves 130 units per second,
		// slower than the creator's own speed.
		if (parentCreator.GetSpeed() != 0)
			position.x -= (parentCreator.GetSpeed() / 2 + turbineSpeed) * dt;

		if (position.x + destroyWidth <= 0)
			clear();

		baseAnimation.setPosition(position.x + (sourceRectangle.width / 2), position.y);
		baseAnimation.setRotation(baseAnimation.getRotation() + 15 * dt);
	}

	private void createTurbine() {
	}

	public void clear() {
		active = false;
		setActive(false);
		PoolController.addToBgTurbinePool(this);
		visible = false;
	}

	public void reset() {
		super.reset();
		active = true;
		this.setDraw(true);
		visible = true;
		createTurbine();
	}

	public void Draw() {
		super.Draw();
		if (visible)
			baseAnimation.Draw();

	}
}
