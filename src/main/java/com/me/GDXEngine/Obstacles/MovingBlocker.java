/*
 * A scrolling blocker obstacle that moves vertically, reverses when it runs into a wall, and
 * carries a thruster animation that it places beside itself each frame. Update applies the
 * vertical step, then calls checkWallCollisions, which pairs a rectangle overlap test with an
 * edge-by-edge test in checkLineCollisions on points projected by getCollisionPointsSpeed. After a
 * bounce, canHit stays false until hitTime reaches hitTimer. If the block still overlaps a wall at
 * that point, findDirection picks which way it escapes. clear returns the instance to the pool and
 * reset readies it for reuse.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.CollisionHandler;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.PoolController;
import com.me.GDXEngine.Wall;

import java.util.Random;

public class MovingBlocker extends Blocker 
{	
	/**
	 * Vertical speed per unit of dt, before the creator's multiplier is applied; it is switched
	 * between 100 and -100, and the sign gives the travel direction.
	 */
	private float ySpeed = 100;
	/**
	 * Direction flag that the branch at the end of Update reads to place the thruster on one side
	 * of the block or the other.
	 */
	private boolean dir = false;
	private boolean canHit = true;
	/**
	 * Bounce cooldown: hitTime grows by 10 per unit of dt until it reaches 3, so walls are ignored
	 * until dt has summed to 0.3.
	 */
	private int hitTimer = 3;
	private float hitTime; 
	
	/**
	 * This frame's vertical step, kept so getCollisionPointsSpeed can project the box one further
	 * step ahead.
	 */
	private float yShift = 0;
	private AnimatedEntity thrusterAni;
	/**
	 * Scratch rectangles reused for every wall test, so no rectangle is allocated per frame.
	 */
	private Rectangle myRect = new Rectangle();
	private Rectangle tempRect = new Rectangle();
	
	
	public MovingBlocker()
	{
		Random aRandom = new Random();
		if (aRandom.nextInt() >= 0.5)
		{
			dir = true;
			ySpeed = -100;
		}
		baseAnimation.setUpAnimations("data/Atlas/pack1.pack", "sprMovingBlock");
		thrusterAni = new AnimatedEntity("BlockerThruster","sprThruster","data/Atlas/pack1.pack",3);
		// The centred origin lets the 180 degree rotation flip the flame in place.
		thrusterAni.setOrigin(thrusterAni.getSourceRectangle().width/ 2, thrusterAni.getSourceRectangle().height/2);
		SceneManager.Scene().addEntity(thrusterAni);

	}
	
	public void Update(float dt)
	{
		// Example: ySpeed 100, multiplier 1 and dt 0.02 give a step of 2.
		yShift = ySpeed * parentCreator.getObstacleMultiplier() * dt;
		position.y += yShift;
		if (canHit) // May bounce off a wall
		{
			// A bounce flips both the speed sign and dir, then starts the cooldown so the block
			// can move clear before walls are tested again.
			if (checkWallCollisions())
			{
				if (dir) 
				{
					ySpeed = 100;
					thrusterAni.setRotation(0);
				} // Going Down
				else 
				{
					ySpeed = -100;
					thrusterAni.setRotation(180);
				} // Going up	
				dir = !dir;
				canHit = false;
				
			}
		}
		else
		{
			if (hitTime < hitTimer)
			{
				hitTime += 10 * dt;
			}
			else
			{
				hitTime = 0;
				canHit = true;
				// Once the cooldown ends, a block that still overlaps a wall does not simply
				// reverse; findDirection chooses the side with free space, and a true result makes
				// dir false and ySpeed -100.
				if (checkWallCollisions())
				{
					dir = !findDirection();
					if (dir) 
					{
						ySpeed = 100;
						thrusterAni.setRotation(0);
					} // Going Down
					else 
					{
						ySpeed = -100;
						thrusterAni.setRotation(180);
					} // Going up	
				}
			}
		}
		
		
		// The rotations set above are overwritten here every frame. The thruster sits 2 units past
		// the lower-y edge when dir is false and past the higher-y edge when dir is true, shifted
		// 16 in x and pulled back by the creator's speed times dt.
		if (!dir) 
		{
			thrusterAni.setPosition(position.x + 16 - parentCreator.GetSpeed() * dt, position.y - 2);
			thrusterAni.setRotation(0);
		}
		else
		{
			thrusterAni.setPosition(position.x + 16 - parentCreator.GetSpeed() * dt, position.y + boundingBox.height + 2);
			thrusterAni.setRotation(180);
		}
		super.Update(dt);
	}

	public void clear()
	{
		// Marks the block inactive before handing it to the pool, and hides the thruster
		// separately because the thruster is its own scene entity.
		active = false;
		setActive(active);
		PoolController.addToMovingBlockerPool(this);
		visible = false;
		thrusterAni.setActive(false);
		thrusterAni.setDraw(false);
	}
	
	public void reset()
	{
		super.reset();
		// Clearing the cooldown lets a reused block bounce straight away.
		canHit = true;
		hitTime = 0;
		thrusterAni.setActive(true);
		thrusterAni.setDraw(true);
	}
	
	public void Draw() 
	{
		if(visible)
		{
			baseAnimation.Draw();
			thrusterAni.Draw();
		}
	}
	
	private boolean checkWallCollisions()
	{
		Array<BaseEntity> theWalls = SceneManager.Scene().getEntityType("Wall");
		// The test box is offset by frameShift in x, matching the collision points. The cheap
		// rectangle overlap gates the costlier edge test, and the first wall that passes both
		// tests ends the search. Every entity listed under Wall must be a Wall, or the cast fails.
		myRect.x = boundingBox.x + frameShift;
		myRect.y = boundingBox.y;
		myRect.width = boundingBox.width;
		myRect.height = boundingBox.height;
	 
		for(BaseEntity aWall : theWalls) 
		{
			Wall currentWall = (Wall) aWall;
			if (CollisionHandler.checkRectangleCollision(myRect, currentWall.getBoundingBox()))
			{
				if (checkLineCollisions(currentWall.getCollisionPoints()))
					return true;
			}
		}
		return false;
		
	}
	
	public Array<Vector2> getCollisionPointsSpeed()
	{
		// Writes into the array from getCollisionPoints, which must hold at least four entries,
		// and adds yShift once more, so the quad describes where the block will be after another
		// step of the same size.
		Array<Vector2> collisionPoints = getCollisionPoints();
		// Top left [Vertex 0], top right [Vertex 1], bottom right [Vertex 2], bottom left [Vertex 3]
		collisionPoints.get(0).x = position.x + frameShift;
		collisionPoints.get(0).y = position.y + yShift; 
		// Point 1
		collisionPoints.get(1).x = position.x + frameShift + boundingBox.width;
		collisionPoints.get(1).y = position.y + yShift; 
		// Point 2 
		collisionPoints.get(2).x = position.x + frameShift + boundingBox.width;
		collisionPoints.get(2).y = position.y + yShift + boundingBox.height;
		// Point 3
		collisionPoints.get(3).x = position.x  + frameShift;
		collisionPoints.get(3).y = position.y + yShift + boundingBox.height;
		return collisionPoints;
	}
	
	private boolean checkLineCollisions(Array<Vector2> _collisionPoints)
	{
		// Every edge of this quad, from point i to i+1 with the last point wrapping to 0, is
		// tested against every edge of the wall polygon, wrapped the same way. With four points
		// each that is up to 16 segment pairs, and the loop stops at the first intersection.
		Array<Vector2> myPoints = getCollisionPointsSpeed();
		
		for (int i = 0; i < myPoints.size; i++)
		{
			for (int y = 0;y < _collisionPoints.size; y++)
			{
				if (i != myPoints.size - 1)	// Not last point
				{
					if (y != _collisionPoints.size - 1)	// Not last point
					{
						if (CollisionHandler.checkLineCollision(myPoints.get(i), myPoints.get(i+1), _collisionPoints.get(y), _collisionPoints.get(y+ 1)))
							return true;
						
					}
					else
					{
						if (CollisionHandler.checkLineCollision(myPoints.get(i), myPoints.get(i+1), _collisionPoints.get(y), _collisionPoints.get(0)))
							return true;
					}
				}
				else
				{
					if (y != _collisionPoints.size - 1)	// Not last point
					{
						if (CollisionHandler.checkLineCollision(myPoints.get(i), myPoints.get(0), _collisionPoints.get(y), _collisionPoints.get(y+1)))
							return true;
					}
					else
					{
						if (CollisionHandler.checkLineCollision(myPoints.get(i), myPoints.get(0), _collisionPoints.get(y), _collisionPoints.get(0)))
							return true;
					}
				}
			}
		}
		return false;
	}
	
	public void checkCreatedInWall()
	{
		// Diagnostic only: prints whether a newly placed block overlaps a wall.
		if (checkWallCollisions())   		
			System.out.println("Created in wall");
		else
			System.out.println("Good");
	}

	
	// Searches upward, then downward, for a spot free of walls; true means free space was found above
	private boolean findDirection()
	{
		// Probes in steps of 32 units. Each loop still tests the position that crossed its limit
		// before it stops. The second loop continues from where the first ended rather than from
		// boundingBox. Example: a box at y 100 tests 68, 36, 4 and -28, then 4, 36, 68 and onward
		// past the camera height. With no walls at all, the first step returns true.
		tempRect.set(boundingBox);
		Array<BaseEntity> theWalls = SceneManager.Scene().getEntityType("Wall");
		boolean searched = false;
		while (!searched)
		{
			tempRect.y -= 32;
			if (tempRect.y < 0)
			{
				searched = true;
			}
			boolean collided = false;
			for(BaseEntity aWall : theWalls) 
			{
				Wall currentWall = (Wall) aWall;
				if (CollisionHandler.checkRectangleCollision(tempRect, currentWall.getBoundingBox()))
				{
					collided = true;
				}
			}
			if (!collided)
			{
				return true;
			}
		}
		searched = false;
		while (!searched)
		{
			tempRect.y += 32;
			if (tempRect.y > Renderer.getCameraSize().y)
			{
				searched = true;
			}
			boolean collided = false;
			for(BaseEntity aWall : theWalls) 
			{
				Wall currentWall = (Wall) aWall;
				if (CollisionHandler.checkRectangleCollision(tempRect, currentWall.getBoundingBox()))
				{
					collided = true;
				}
			}
			if (!collided)
			{
				return false;
			}
		}
		System.out.println("Your crazy algorithum broke in MovingBlocker FindDirectiom()");
		// Reached only when every tested position overlapped a wall.
		return true;
	}
	
	
		
}
