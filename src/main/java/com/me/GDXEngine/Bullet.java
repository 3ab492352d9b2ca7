/*
 * Moves a pooled rocket bullet by speed times dt on each update, then runs a broad rectangle test
 * against scene entities. For most obstacle types it also runs a narrow test of the bullet's
 * rotated corner polygon against the obstacle's points. The first hit on a wall, blocker, spinner,
 * turbine blade or piston part ends the bullet through clear(), which spawns a spark and hands the
 * bullet back to PoolController. Mines, mine bombs and jets are told they were shot while the
 * bullet flies on. Leaving the camera area or outliving five seconds also clears it, and reset()
 * readies a pooled bullet for reuse.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Challenges.ChallengeTracker;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.CollisionHandler;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Obstacles.Blocker;
import com.me.GDXEngine.Obstacles.Jet;
import com.me.GDXEngine.Obstacles.Mine;
import com.me.GDXEngine.Obstacles.MineBomb;
import com.me.GDXEngine.Obstacles.PistonPart;
import com.me.GDXEngine.Obstacles.Spinners.BottomSpinner;
import com.me.GDXEngine.Obstacles.Spinners.DoubleSpinnerBlade;
import com.me.GDXEngine.Obstacles.Spinners.TopSpinner;
import com.me.GDXEngine.Obstacles.Spinners.TopSpinnerBlade;
import com.me.GDXEngine.Obstacles.Turbines.TurbineBlades;

import java.util.Iterator;


public class Bullet extends RenderableEntity {
	/**
	 * Velocity in units per second. The constructor sets it to 500 along x.
	 */
	public Vector2 speed = new Vector2();
	/**
	 * Remaining life in seconds. It counts down in Update and is restored to 5 by reset().
	 */
	private float lifeTime = 5;
	private Vector2 center = new Vector2(0,0);
	/**
	 * Shared output array filled by updateCollisionPoints. Every getter returns this same
	 * instance, so its values change on the next call.
	 */
	private Array<Vector2> collisionPoints = new Array<Vector2>();
	/**
	 * Rectangle corners in order around the sprite, so consecutive points, plus the last back to
	 * the first, form its four edges.
	 */
	private Array<Vector2> points = new Array<Vector2>();
	private Vector2 rPoint = new Vector2();
	/**
	 * Displacement of the last update, added back by getCollisionPointsSpeed.
	 */
	private Vector2 timeShift = new Vector2();
	/**
	 * Scratch copies of the corners used by rayCollision, and emptied by clear().
	 */
	Array<Vector2> tempList = new Array<Vector2>();
	LevelController theLevelController; 
	
	public Bullet(){
		super("Bullet", "sprBulletRocket", "data/Atlas/pack1.pack");
		speed = new Vector2(500,0);
		// Requires the current scene to hold a WallController entity; the first one found is cast
		// to LevelController.
		theLevelController = (LevelController) SceneManager.Scene().getEntityType("WallController").get(0);
		

		for(int i = 0; i < 4; i++){
			collisionPoints.add(new Vector2(0,0));
		}
		setOrigin(sourceRectangle.width/2, sourceRectangle.height/2);
		for(int i = 0; i < 4; i++ ){
			points.add(new Vector2());
		}
		points.get(0).x = position.x;
		points.get(0).y = position.y;
		points.get(1).x = position.x + sourceRectangle.width;
		points.get(1).y = position.y;
		points.get(2).x = position.x + sourceRectangle.width;
		points.get(2).y = position.y + sourceRectangle.height;
		points.get(3).x = position.x;
		points.get(3).y = position.y + sourceRectangle.height;
	}
	
	@Override
	public void Update(float dt) {
		super.Update(dt);
		// The step is kept in timeShift before it is applied. For example, speed 500 and dt 0.02
		// move the bullet 10 along x.
		timeShift.x = speed.x * dt;
		timeShift.y = speed.y * dt;
		position.x += timeShift.x;
		position.y += timeShift.y;
		// The box given to the broad tests starts 10 units left of and below position, with the
		// current width and height each increased by 10.
		updateBoundingBox(position.x - 10, position.y - 10, boundingBox.width + 10, boundingBox.height + 10);
		checkCollisions();
		if(lifeTime > 0){
			lifeTime -= 1 * dt;
		}else{
			clear();
		}
	}
	
	/**
	 * Spawns a spark, hides and deactivates the bullet, then returns it to the pool. A bullet that
	 * is already cleared is left as it is.
	 */
	public void clear(){
		// checkCollisions can call clear() up to three times in one update, and Update can call it
		// again when lifeTime runs out, so without this guard the bullet would be added to the
		// pool more than once.
		if(!active) return;
		createSpark();
		active = false;
		visible = false;
		tempList.clear();
		PoolController.addToBulletPool(this);
	}
	
	private void checkCollisions(){
		WallCollisionCheck();
		// Only the top, bottom and right edges of the camera area are tested here.
		if(position.y > Renderer.getCameraSize().y || position.y < 0){
			clear();
		}
		if(position.x > Renderer.getCameraSize().x){
			clear();
		}
	}
	
	public void reset(){
		// Position and speed are not touched here and must be set by the caller.
		active = true;
		visible = true;
		lifeTime = 5;
	}
	
	/**
	 * Obstacle types are checked in a fixed order, and the first one that ends the bullet returns
	 * at once, so later types are not tested in that frame.
	 */
	private void WallCollisionCheck(){
		Wall aWall = null;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("Wall")){   
    		aWall = (Wall) aEnt;
    		if(aWall.getActive()){
    			// A wall needs both the broad box hit and an edge crossing against its
    			// speed-shifted collision points.
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aWall.getBoundingBox())){
    				if(checkLineCollisions(aWall.getCollisionPointsSpeed())){
    					clear();
    					return;
    				}
    			}
    		}
    	}
    	Blocker aBlocker;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("Blocker")){
    		aBlocker = (Blocker)aEnt;
    		if(aBlocker.getActive()){
    			// A blocker counts as hit on the box test alone, and the hit is also reported to
    			// ChallengeTracker.
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aBlocker.getBoundingBox())){
    				aBlocker.onShot();
    				ChallengeTracker.blockerDestroyed();
    				clear();
    				return;
    			}
    		}
    	}
    	TopSpinnerBlade aSpinner;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("TopSpinnerBlade")){
    		aSpinner = (TopSpinnerBlade) aEnt;
    		if(aSpinner.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aSpinner.getBoundingBox())){
    				if(checkLineCollisions(aSpinner.getCollisionPoints())){
    					clear();
    					aSpinner.onShot();
    					return;
    				}
    			}
    		}
    	}
    	DoubleSpinnerBlade aSpinner1;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("DoubleSpinnerBlade")){
    		aSpinner1 = (DoubleSpinnerBlade) aEnt;
    		if(aSpinner1.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aSpinner1.getBoundingBox())){
    				if(checkLineCollisions(aSpinner1.getCollisionPoints())){
    					clear();
    					aSpinner1.onShot();
    					return;
    				}else if(checkLineCollisions(aSpinner1.getCollisionPoints1())){
    					clear();
    					aSpinner1.onShot();
    					return;
    				}
    			}
    		}
    	}
    	TopSpinner aTopSpinner;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("TopSpinner")){   
    		aTopSpinner = (TopSpinner) aEnt;
    		if(aTopSpinner.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aTopSpinner.getBoundingBox())){
    				if(checkLineCollisions(aTopSpinner.getCollisionPoints())){
    					clear();
    					aTopSpinner.onShot();
    					return;
    				}
    			}
    		}
    	}
    	BottomSpinner aWall1;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("BottomSpinner")){   
    		aWall1 = (BottomSpinner) aEnt;
    		if(aWall1.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aWall1.getBoundingBox())){
    				if(checkLineCollisions(aWall1.getCollisionPoints())){
    					clear();
    					aWall1.onShot();
    					return;
    				}
    			}
    		}
    	}
    	TurbineBlades aBlade;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("TurbineBlade")){   
    		aBlade = (TurbineBlades) aEnt;
    		if(aBlade.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aBlade.getBoundingBox())){
        			// Turbine blades use a ray test. The direction is the normalised speed, and
        			// the step count is read after nor(), so it is the squared length of that
        			// unit vector: one step.
        			Vector2 tempSpeed = new Vector2();
        			tempSpeed.x = speed.x;
        			tempSpeed.y = speed.y;
        			if(rayCollision(tempSpeed.nor(), aBlade.getCollisionPoints(), tempSpeed.len2())){
        				clear();
        				aBlade.onShot();
    					return;
        			}
        		}
    		}
    		
    	}
    	PistonPart aWall4 = null;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("PistonPart")){   
    		aWall4 = (PistonPart) aEnt;
    		if(aWall4.getActive()){
    			// Piston parts end the bullet on the box test alone and are not notified.
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aWall4.getBoundingBox())){
    				clear();
    				return;
    			}
    		}
    	}
    	MineBomb mineBomb1;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("MineBomb")){   
    		mineBomb1 = (MineBomb) aEnt;
    		if(mineBomb1.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, mineBomb1.getBoundingBox())){
    				if(checkLineCollisions(mineBomb1.getCollisionPoints())){
    					// Mine bombs, mines and jets are notified without a return or clear(), so
    					// one bullet can shoot several of them in the same frame.
    					mineBomb1.onShot();
    				}
    			}
    		}
    	}
    	Mine mine1;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("Mine")){   
    		mine1 = (Mine) aEnt;
    		if(mine1.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, mine1.getBoundingBox())){
    				if(checkLineCollisions(mine1.getCollisionPoints())){
    					mine1.onShot();
    				}
    			}
    		}
    	}
    	Jet aJet;
    	for(BaseEntity aEnt:SceneManager.Scene().getEntityType("Jet")){   
    		aJet = (Jet) aEnt;
    		if(aJet.getActive()){
    			if(CollisionHandler.checkRectangleCollision(boundingBox, aJet.getBoundingBox())){
    				if(checkLineCollisions(aJet.getCollisionPoints())){
    					aJet.onShot();
    				}
    			}
    		}
    	}
	}
	
	/**
	 * Recomputes the corners from the current position, rotation and scale before returning the
	 * shared array.
	 */
	public Array<Vector2> getCollisionPoints(){
		updateCollisionPoints();
		return collisionPoints;
	}
	
	/**
	 * Adds last frame's step on top of freshly computed corners. The next getCollisionPoints call
	 * recomputes them and removes the shift.
	 */
	public Array<Vector2> getCollisionPointsSpeed(){
		updateCollisionPoints();
		for(int i = 0; i < collisionPoints.size; i++){
			collisionPoints.get(i).x += timeShift.x;
			collisionPoints.get(i).y += timeShift.y;
		}
		return collisionPoints;
	}
	
	/**
	 * Tests every edge of the bullet's polygon against every edge of the other polygon, closing
	 * each polygon by wrapping the last index back to 0. Four corners against four points give up
	 * to 16 segment tests, and an empty array returns false.
	 */
	private boolean checkLineCollisions(Array<Vector2> _collisionPoints){
		Array<Vector2> lPoints = getCollisionPoints();
		for(int i = 0; i < lPoints.size; i++){
			for(int y = 0; y < _collisionPoints.size; y++){
				if(i != lPoints.size - 1){
					if(y != _collisionPoints.size - 1){
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(i + 1), _collisionPoints.get(y), _collisionPoints.get(y+1))){
							return true;
						}
					}else{
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(i + 1), _collisionPoints.get(y), _collisionPoints.get(0))){
							return true;
						}
					}
				}else{
					if(y != _collisionPoints.size - 1){
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(0), _collisionPoints.get(y), _collisionPoints.get(y+1))){
							return true;
						}
					}else{
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(0), _collisionPoints.get(y), _collisionPoints.get(0))){
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Same edge-by-edge test, but against the given corner list instead of freshly computed ones,
	 * so rayCollision can pass in shifted copies.
	 */
	private boolean checkLineCollisions(Array<Vector2> _collisionPoints, Array<Vector2> lPoints){
		for(int i = 0; i < lPoints.size; i++){
			for(int y = 0; y < _collisionPoints.size; y++){
				if(i != lPoints.size - 1){
					if(y != _collisionPoints.size - 1){
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(i + 1), _collisionPoints.get(y), _collisionPoints.get(y+1))){
							return true;
						}
					}else{
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(i + 1), _collisionPoints.get(y), _collisionPoints.get(0))){
							return true;
						}
					}
				}else{
					if(y != _collisionPoints.size - 1){
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(0), _collisionPoints.get(y), _collisionPoints.get(y+1))){
							return true;
						}
					}else{
						if(CollisionHandler.checkLineCollision(lPoints.get(i), lPoints.get(0), _collisionPoints.get(y), _collisionPoints.get(0))){
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	private void updateCollisionPoints(){
		center.x = position.x + origin.x;
		center.y = position.y + origin.y;
		for(int i = 0; i < points.size; i++){
			// Each corner's offset from the origin is rotated by rotation degrees, scaled, and
			// added to position. For example, with rotation 0, scale 1 and origin (10, 5), the
			// corner (20, 0) ends up at position + (10, -5).
			rPoint.x = position.x + points.get(i).x;
			rPoint.y = position.y + points.get(i).y;
			collisionPoints.get(i).x = (float) (((Math.cos(rotation*Math.PI/180) * (rPoint.x - center.x)) -  (Math.sin(rotation*Math.PI/180) * (rPoint.y - center.y))));
			collisionPoints.get(i).y = (float) (((Math.sin(rotation*Math.PI/180)) * (rPoint.x - center.x)) + (Math.cos(rotation*Math.PI/180) * (rPoint.y - center.y)));
			collisionPoints.get(i).x = position.x + (collisionPoints.get(i).x * scale.x);
			collisionPoints.get(i).y = position.y + (collisionPoints.get(i).y * scale.y);
		}
	}
	
	
	private void createSpark(){
		Spark aSpark = new Spark();
		// The spark is placed at the bullet's x and shifted down by twice its sprite height.
		aSpark.setPosition(position.x, position.y - sourceRectangle.height * 2);
		SceneManager.Scene().addEntity(aSpark);
	}
	
	@Override
	public void Draw() {
		super.Draw();
		
	}
	
	private boolean rayCollision(Vector2 _direction, Array<Vector2> _collisionPoints, float _length){
		
		// Called for its side effect of refreshing collisionPoints, which are then copied into new
		// vectors so the shared array stays unmoved.
		getCollisionPoints();
		tempList.clear();
		for(int k = 0; k < collisionPoints.size; k++){
			tempList.add(new Vector2(collisionPoints.get(k).x, collisionPoints.get(k).y));
		}
		Vector2 temp = new Vector2();
		// For each step i, every copy is placed at its corner plus direction times i, and the
		// shifted polygon is edge-tested. The first step that overlaps returns true.
		for(int i = 0; i < _length; i++){
			for(int j = 0; j < tempList.size; j++){
				temp = tempList.get(j);
				temp.x = collisionPoints.get(j).x + _direction.x * i;
				temp.y = collisionPoints.get(j).y + _direction.y * i;
				tempList.set(j, temp);
			}
			if(checkLineCollisions(_collisionPoints, tempList)){
				return true;
			}
		}
		return false;
		
	}
	
}
