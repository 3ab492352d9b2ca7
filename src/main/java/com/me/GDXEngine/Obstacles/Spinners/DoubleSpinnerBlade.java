/*
 * Defines a spinner blade with two hit rectangles at opposite ends of its sprite, both turning
 * with the blade. The constructor replaces the inherited shape with one rectangle in the sprite's
 * top rows and adds a second near y 337 to 350. Each Update runs the inherited update first, then
 * rotates the second rectangle. Shooting the blade clears it at once.
 */
package com.me.GDXEngine.Obstacles.Spinners;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class DoubleSpinnerBlade extends TopSpinnerBlade {

	/**
	 * The second rectangle in sprite space, its world-space result, and a scratch vector reused
	 * every frame.
	 */
	protected Array<Vector2> points1 = new Array<Vector2>();
	protected Array<Vector2> lPoints1 = new Array<Vector2>();
	protected Vector2 rPoint1 = new Vector2();
	
	public DoubleSpinnerBlade()
	{
		
		setUpTexture("sprSpinningSpinnerDouble","data/Atlas/pack1.pack");
		
		setType("DoubleSpinnerBlade");
		
		
		setOrigin(sourceRectangle.width/2,sourceRectangle.height/2);
		
		
		// The starting angle is 0 to 359 degrees, so blades do not start in step.
		rotation = aRandom.nextInt(360);
		if(aRandom.nextInt()>=0.5)
		{
			dir = false;
		}
		else
		{
			dir = true;
		}	
		
		
		// Drops the points set up by the parent, so only these four corners stand for the first
		// rectangle.
		points.clear();
		lPoints.clear();
		
		points.add(new Vector2(32,1));
		points.add(new Vector2(63,1));
		points.add(new Vector2(63,14));
		points.add(new Vector2(32,14));
		
		for(int i = 0;i<points.size;i++)
		{
			
			lPoints.add(new Vector2(0,0));
			
		}
		
		
		points1.add(new Vector2(32,337));
		points1.add(new Vector2(63,337));
		points1.add(new Vector2(63,350));
		points1.add(new Vector2(32,350));
		
		for(int i = 0;i<points1.size;i++)
		{
			
			lPoints1.add(new Vector2(0,0));
			
		}
		
	}
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);
		
		updateCollisionPoints1();
	}
	
	/**
	 * Turns each corner about the sprite's origin by rotation degrees using the standard 2D
	 * rotation, scales it, then adds position. Example: at rotation 90, an offset of (10,0) from
	 * the centre becomes (0,10) before scaling.
	 */
	@Override
	protected void updateCollisionPoints()
	{
		center.x = position.x + origin.x;
		center.y = position.y + origin.y;
		
		for(int i = 0;i<points.size;i++)
		{
			
			rPoint.x = points.get(i).x + position.x ;
			rPoint.y = points.get(i).y + position.y ;
			
			lPoints.get(i).x = (float)(Math.cos(rotation * Math.PI / 180) * (rPoint.x - center.x) - Math.sin(rotation* Math.PI / 180) * (rPoint.y - center.y));
			lPoints.get(i).y = (float)(Math.sin(rotation* Math.PI / 180) * (rPoint.x - center.x) + Math.cos(rotation* Math.PI / 180) * (rPoint.y - center.y));
			lPoints.get(i).x = lPoints.get(i).x * scale.x + position.x;
			lPoints.get(i).y = lPoints.get(i).y * scale.y + position.y;
		}
		

	}
	
	
	/**
	 * The same transform as updateCollisionPoints, applied to the second rectangle. It shares the
	 * center field with that method.
	 */
	protected void updateCollisionPoints1()
	{
		center.x = position.x + origin.x;
		center.y = position.y + origin.y;
		
		for(int i = 0;i<points1.size;i++)
		{
			
			rPoint1.x = points1.get(i).x + position.x ;
			rPoint1.y = points1.get(i).y + position.y ;
			
			lPoints1.get(i).x = (float)(Math.cos(rotation * Math.PI / 180) * (rPoint1.x - center.x) - Math.sin(rotation* Math.PI / 180) * (rPoint1.y - center.y));
			lPoints1.get(i).y = (float)(Math.sin(rotation* Math.PI / 180) * (rPoint1.x - center.x) + Math.cos(rotation* Math.PI / 180) * (rPoint1.y - center.y));
			lPoints1.get(i).x = lPoints1.get(i).x * scale.x + position.x;
			lPoints1.get(i).y = lPoints1.get(i).y * scale.y + position.y;
		}
	}
	
	@Override
	public void Draw() {
		
		super.Draw();
		
	}
	
	/**
	 * Returns the live array, which the next Update overwrites.
	 */
	public Array<Vector2> getCollisionPoints1()
	{
		return lPoints1;
	}

	/**
	 * The blade is removed right away through clear, in place of the inherited shot handling.
	 */
	@Override
	public void onShot() {
		clear();
	}

}
