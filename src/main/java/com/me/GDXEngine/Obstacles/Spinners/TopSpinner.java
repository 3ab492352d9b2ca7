/*
 * Runs a spinner obstacle as a wall segment with an animated base, a glass sprite and one or two
 * blades taken from a pool. Update runs each frame. The first Update after construction or reset
 * fetches the blades. After that, Update turns the glass with a live blade, rotates the base
 * outline into world space, and rebuilds three fill triangles toward y 0 that also join up with
 * the next wall. getCollisionPoints includes the outline only until onShot marks the spinner dead.
 * clear returns the object to the pool, and reset must run before reuse to set up the blades and
 * the hit delay again.
 */
package com.me.GDXEngine.Obstacles.Spinners;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.ExplosionController;
import com.me.GDXEngine.PoolController;
import com.me.GDXEngine.Wall;

public class TopSpinner extends Wall{
	
	
	/**
	 * Blades are fetched on the first Update. aBlade1 exists only when genType is non-zero, and
	 * onShot nulls each blade it destroys.
	 */
	private TopSpinnerBlade aBlade,aBlade1;
	
	/**
	 * Stays true until the first Update has made the blades. reset sets it again.
	 */
	private boolean onCreate = true;
	
	/**
	 * Scratch vectors shared by every pass of updateCollisionPoints, so no vectors are allocated
	 * per frame.
	 */
	private Vector2 center = new Vector2(0,0);
	/**
	 * The seven points of the base's rounded outline, relative to position. They are rotated and
	 * scaled into lPoints each Update.
	 */
	protected Array<Vector2> collisionPoints1 = new Array<Vector2>();
	
	private Array<Vector2> lPoints = new Array<Vector2>();
	private Vector2 rPoint = new Vector2();
	
	/**
	 * Reused result of getCollisionPoints, refilled on every call.
	 */
	private Array<Vector2> allCollisionPoints = new Array<Vector2>();
	
	private boolean isDead = false;
	
	protected Vector2 point0b = new Vector2();
	protected Vector2 point1b = new Vector2();
	protected Vector2 point2b = new Vector2();
	
	/**
	 * A delay counted in Update calls: from 0, the first Update sets canHitTime to 1 and the
	 * second sets canHit. onShot is ignored before that.
	 */
	private boolean canHit = false;
	
	private float canHitTime = 0;
	
	private AnimatedEntity baseAnimation;
	
	/**
	 * A value of 0 means one blade; any other value means two blades half a turn apart.
	 */
	private int genType;
	
	private RenderableEntity SpinnerGlass;
	
	public TopSpinner(int _genType)
	{
		setUpTexture("sprSpinningBaseTop","data/Atlas/pack1.pack");
		setType("TopSpinner");
		boundingBox.height = 68;
		baseAnimation = new AnimatedEntity("SpinnerBaseAnimation",texturePath,"data/Atlas/pack1.pack",6);
		baseAnimation.setPosition(position);
		

		baseAnimation.setLayer("Walls");
		
		genType = _genType;

		for(int i = 0; i<2;i++)
		{
			collisionPoints.add(new Vector2(0,0));
		}
		
		
		collisionPoints1.add(new Vector2(13,33));
		collisionPoints1.add(new Vector2(82,33));
		collisionPoints1.add(new Vector2(79,47));
		collisionPoints1.add(new Vector2(66,62));
		collisionPoints1.add(new Vector2(48,66));
		collisionPoints1.add(new Vector2(32,62));
		collisionPoints1.add(new Vector2(17,47));
		
		
		for(int i = 0;i<collisionPoints1.size;i++)
		{
			
			lPoints.add(new Vector2(0,0));
			
		}
		
		SpinnerGlass = new RenderableEntity("SpinnerGlass","sprSpinnerGlass","data/Atlas/pack1.pack");
		SpinnerGlass.setOrigin(SpinnerGlass.getSourceRectangle().width/2, SpinnerGlass.getSourceRectangle().height/2);
		
		SceneManager.Scene().addEntity(SpinnerGlass);
		
	}
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);
		
		baseAnimation.Update(dt);
		
		if(canHit==false)
		{
			if(canHitTime<1)
			{
				canHitTime++;
			}
			else {
				canHit = true;
			}
		}
		
		
		if(onCreate==true)
		{
			if(genType==0)
			{
				
				aBlade = PoolController.createTopSpinnerBlade();
					// Places the blade 16 less in y than the spinner, offset by the blade's
					// origin.
					aBlade.setPosition(new Vector2(getPosition().x + aBlade.getOrigin().x,getPosition().y - 16 + aBlade.getOrigin().y));
			}
			else 
			{	
				aBlade = PoolController.createTopSpinnerBlade();
				aBlade.setPosition(new Vector2(getPosition().x + aBlade.getOrigin().x,getPosition().y - 16 + aBlade.getOrigin().y));
				

				aBlade1 = PoolController.createTopSpinnerBlade();
				// Shares aBlade's pivot. The same direction plus a 180 degree offset keeps the two
				// blades opposite each other.
				aBlade1.setPosition(new Vector2(getPosition().x + aBlade.getOrigin().x,getPosition().y -16 + aBlade.getOrigin().y));
				aBlade1.setDir(aBlade.getDir());
				aBlade1.setRotation(aBlade.getRotation()+180);
				
				
			}
			onCreate = false;
		}
		
		// The glass sits 48 right of position and 32 further in y, over the blade pivot area.
		SpinnerGlass.setPosition(position.x + 48,position.y + 32);
		
		if(genType ==0)
		{
			if(aBlade!=null)
			{
				SpinnerGlass.setRotation(aBlade.getRotation());
			}
		} else 
		{
			if(aBlade!=null&&aBlade.getIsDead()==false)
			{
				SpinnerGlass.setRotation(aBlade.getRotation());
			}
			else 
			{
				
				if(aBlade1!=null&&aBlade1.getIsDead()==false)
				{
				  SpinnerGlass.setRotation(aBlade1.getRotation());
				}

			}
		}
		
		drawPos.x = position.x;
		
		// The outline is updated before the triangles and the box, so the points are current
		// before anything reads them later in the frame.
		updateCollisionPoints();
		updateTriangles();
		updateBoundingBox(position.x, position.y , boundingBox.width, boundingBox.height);
	}
	
	
	private void updateTriangles()
	{
		// The first triangle joins the right edge at y 0 down to the strip's far edge at y+32.
		// point0a and point1a are not set in this method; a preceding spinner moves point0a
		// through setPoint0a.
		point2.x = position.x;
		point2.y = position.y + 32;
		
		point0.x = position.x + boundingBox.width;
		point0.y = 0;
		
		point1.x = position.x + boundingBox.width;
		point1.y = position.y + 32;
		
		point2a.x = position.x;
		point2a.y = position.y + 32;
		
		// point0b starts at the next wall's x when one exists, so the third triangle spans the gap
		// between the two walls.
		if(nextWall!=null)
		{
			point0b.y = 0;
			point0b.x = nextWall.getPosition().x;
			
		}else
		{
			point0b.y = 0;
			point0b.x = position.x + boundingBox.width;
		}
		point1b.x = position.x + boundingBox.width;
		point1b.y = position.y + 32;
		
		if(nextWall!=null)
		{
			// This moves the next wall's point0a to its own x at y 0, so this Update changes the
			// neighbour's triangle.
			nextWall.setPoint0a(nextWall.getPosition().x,0);
		
			// Ends the third triangle at the next wall's point2, closing the gap between the two
			// fill shapes.
			point2b.x = nextWall.getPoint2().x;
			point2b.y = nextWall.getPoint2().y;
		}
		else 
		{
			point2b.x = position.x;
			point2b.y = position.y;
		}
	}
	
	/**
	 * Hides the base and glass and unlinks both neighbours both ways. It then gives the object to
	 * the top spinner pool and removes it from the scene, leaving the blades as they are.
	 */
	@Override
	public void clear()
	{
		
		
		baseAnimation.setActive(false);
		baseAnimation.setDraw(false);
		
		SpinnerGlass.setActive(false);
		SpinnerGlass.setDraw(false);
		
		if(nextWall!=null)
		{
			nextWall.setPreviousWall(null);
		}
		nextWall = null;
		
		if(previousWall!=null)
		{
			previousWall.setNextWall(null);
		}
		previousWall = null;
		
		active = false;
		visible = false;
		
		PoolController.addTopSpinnerToPool(this);
		
		SceneManager.Scene().RemoveEntity(this);
		
	}
	
	
	/**
	 * Brings a pooled spinner back to life. Without this call a reused instance would stay hidden
	 * and dead, and it would never fetch blades.
	 */
	public void reset(int _genType)
	{
		canHit = false;
		canHitTime = 0;
		
		baseAnimation.setActive(true);
		baseAnimation.setDraw(true);
		
		SpinnerGlass.setActive(true);
		SpinnerGlass.setDraw(true);
		
		active = true;
		visible = true;
		
		genType = _genType;
		onCreate = true;
		isDead = false;
		
		
	}
	
	
	/**
	 * Rotates each outline point about the origin by rotation degrees, scales it, and adds
	 * position. Example: at rotation 90, an offset of (10,0) from the centre becomes (0,10) before
	 * scaling; at rotation 0 only the scale and offset apply.
	 */
	private void updateCollisionPoints()
	{
		center.x = position.x + origin.x;
		center.y = position.y + origin.y;
		
		for(int i = 0;i<collisionPoints1.size;i++)
		{
			
			rPoint.x = collisionPoints1.get(i).x + position.x ;
			rPoint.y = collisionPoints1.get(i).y + position.y ;
			
			lPoints.get(i).x = (float)(Math.cos(rotation * Math.PI / 180) * (rPoint.x - center.x) - Math.sin(rotation* Math.PI / 180) * (rPoint.y - center.y));
			lPoints.get(i).y = (float)(Math.sin(rotation* Math.PI / 180) * (rPoint.x - center.x) + Math.cos(rotation* Math.PI / 180) * (rPoint.y - center.y));
			lPoints.get(i).x = lPoints.get(i).x * scale.x + position.x;
			lPoints.get(i).y = lPoints.get(i).y * scale.y + position.y;
		}
	}
	
	
	@Override
	public Array<Vector2> getCollisionPoints()
	{
		allCollisionPoints.clear();
		
		// The corners of a strip as wide as the wall and 32 tall, starting at position.
		collisionPoints.get(0).x = position.x;
		collisionPoints.get(0).y = position.y;
		collisionPoints.get(1).x = position.x + boundingBox.width;
		collisionPoints.get(1).y = position.y;
		collisionPoints.get(2).x = position.x + boundingBox.width;
		collisionPoints.get(2).y = position.y + 32;
		collisionPoints.get(3).x = position.x;
		collisionPoints.get(3).y = position.y + 32;
		
		allCollisionPoints.addAll(collisionPoints);
		
		// Once dead, the spinner collides only as that strip.
		if(isDead==false)
		{
			allCollisionPoints.addAll(lPoints);
		}
		return allCollisionPoints;
	}
	
	@Override
	public void Delete()
	{
		// Deletes any blades still referenced; blades nulled by onShot are skipped.
		super.Delete();
		if(aBlade!=null)
		{
			aBlade.Delete();
		}
		if(aBlade1!= null)
		{
			aBlade1.Delete();
		}
	}
	
	@Override
	public void Draw() {
		
		// Nothing is drawn while hidden. Otherwise the base is drawn, then the three triangles.
		if(visible==true)
		{
			

			baseAnimation.Draw();
			Renderer.drawTriangle(point0,point1 , point2, layer, 0, 0, 0, true);
			Renderer.drawTriangle(point0a,point1a , point2a, layer, 0, 0, 0, true);
			Renderer.drawTriangle(point0b,point1b , point2b, layer, 0, 0, 0, true);
			
		}
	}

	
	public void onShot() {
		
		// Takes effect once, and only after the hit delay has passed.
		if(canHit==true&&isDead==false)
		{
			// The explosion goes width/3.3 across the sprite and half its height past position.y,
			// on the opposite side to BottomSpinner.
			ExplosionController aExplostion = new ExplosionController(50,50,5,position.x+(sourceRectangle.width/3.3f),position.y + (sourceRectangle.height/2));
			
			SceneManager.Scene().addEntity(aExplostion);
			
			isDead = true;
			
			if(SpinnerGlass!=null)
			{
				SpinnerGlass.setDraw(false);
			}
		
			// Each live blade is shot and then forgotten. The glass stops following it, and Delete
			// skips it.
			if(aBlade!=null&&aBlade.getIsDead()==false)
			{	
				aBlade.onShot();
				aBlade = null;
			}
			if(aBlade1!=null&&aBlade1.getIsDead()==false)
			{	
				aBlade1.onShot();
				aBlade1 = null;
			}
			
		}
	}

}
