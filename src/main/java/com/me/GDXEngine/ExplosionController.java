/*
 * An invisible MovingObject that places maxExplosions pooled explosions one after another and then
 * deletes itself. The first one sits exactly on its position, and later ones are scattered within
 * range around it.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class ExplosionController extends MovingObject{
	
			
	private float explosionTime = 0;
	private int explosionTimer = 10;
	private int explosionNum = 0;
	private int maxExplosions = 0;
	private Vector2 range = new Vector2();
	private Random aRandom = new Random();
	
	public ExplosionController(int _rangeX, int _rangeY, int _maxExplosions, float _x, float _y){
		super("ExplosionController", "sprSheild", "data/Atlas/pack1.pack");
		
		
		explosionNum = 0;
		maxExplosions = _maxExplosions;
		range.x = _rangeX;
		range.y = _rangeY;
		visible = false;
		// Starts full, so the first update fires an explosion at once.
		explosionTime = explosionTimer;
		position.x = _x;
		position.y = _y;
	}
	
	public void Update(float dt){
		super.Update(dt);
		if(explosionNum < maxExplosions){
			if(explosionTime < explosionTimer){
				// Rises by 100 per second, so a timer of 10 fires about every 0.1 s.
				explosionTime += 100*dt;
			}
			else{ 
				// Keeps the overshoot for the next gap, for example 10.6 becomes 0.6.
				explosionTime%=explosionTimer;
				createExplosion();
				explosionNum++;
			}
		}
		else{
			Delete();
		}
		
		
	}
	
	private void createExplosion(){
		Explosion aExplosion = PoolController.createExplosion();
		if(explosionNum == 0){
			aExplosion.setPosition(position.x, position.y);
		}
		else{
			// Each offset falls in [-range/2, range/2); for range.x = 40 that is -20 to 19. A
			// range below 1 makes nextInt throw once explosionNum passes 0.
			aExplosion.setPosition(position.x + (-(range.x/2) + aRandom.nextInt((int) range.x)),
					position.y + (-(range.y/2) + aRandom.nextInt((int) range.y))); 
		}
	}
}
