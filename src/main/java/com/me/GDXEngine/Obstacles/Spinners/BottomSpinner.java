/*
 * Runs a spinner obstacle that faces the opposite way to TopSpinner: a wall segment with an
 * animated base turned 180 degrees, a glass sprite, and one or two blades taken from a pool.
 * Update runs each frame. On the first frame after construction or reset it fetches the blades.
 * After that it turns the glass with a live blade, moves the base outline into world space and
 * rebuilds three fill triangles that reach to the camera's height. getCollisionPoints includes the
 * rounded outline only until onShot marks the spinner dead. clear hands the object back to the
 * pool, and reset must run before reuse so the blades and the hit delay are set up again.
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

public class BottomSpinner extends Wall {
	
	/**
	 * Blades come from the pool on the first Update, not in the constructor. aBlade1 is set only
	 * when genType is non-zero, and onShot nulls each blade it destroys.
	 */
	private TopSpinnerBlade aBlade,aBlade1;
	
	/**
	 * Stays true until the first Update has created the blades. reset sets it again so a pooled
	 * spinner gets fresh blades.
	 */
	private boolean onCreate = true;
	
	/**
	 * The seven points of the base's rounded outline, relative to position. They use negative y,
	 * mirroring the same values with positive y in TopSpinner.
	 */
	protected Array<Vector2> collisionPoints1 = new Array<Vector2>();
	
	/**
	 * World-space copies of collisionPoints1, one per entry. updateCollisionPoints rewrites them
	 * in place on every Update, so no vectors are allocated per frame.
	 */
	private Array<Vector2> lPoints = new Array<Vector2>();
	
	/**
	 * Reused result of getCollisionPoints, whose contents are replaced on every call.
	 */
	private Array<Vector2> allCollisionPoints = new Array<Vector2>();
	
	private boolean isDead = false;
	
	protected Vector2 point0b = new Vector2();
	protected Vector2 point1b = new Vector2();
	protected Vector2 point2b = new Vector2();
	protected Vector2 point22 = new Vector2();
	
	/**
	 * canHit and canHitTime form a delay counted in Update calls, not seconds. From 0, the first
	 * Update raises canHitTime to 1 and the second sets canHit, so onShot does nothing before the
	 * second Update.
	 */
	private boolean canHit = false;
	
	private float canHitTime = 0;
	
	private AnimatedEntity baseAnimation;
	
	/**
	 * A value of 0 gives one blade; any other value gives two blades half a turn apart.
	 */
	private int genType;
	
	private RenderableEntity SpinnerGlass;
	
	public BottomSpinner(int _genType)
	{
		setUpTexture("sprSpinningBaseTop","data/Atlas/pack1.pack");
		setType("BottomSpinner");
		boundingBox.height = 68;
		baseAnimation = new AnimatedEntity("SpinnerBaseAnimation",texturePath,"data/Atlas/pack1.pack",6);
		// Putting the origin at the sprite centre makes the 180 degree turn flip the base in
		// place.
		baseAnimation.setOrigin(baseAnimation.getSize().x/2,baseAnimation.getSize().y/2);
		baseAnimation.setRotation(180);
		

		baseAnimation.setLayer("Walls");
		
		genType = _genType;

		for(int i = 0; i<2;i++)
		{
			collisionPoints.add(new Vector2(0,0));
		}
		
		
		collisionPoints1.add(new Vector2(13,-33));
		collisionPoints1.add(new Vector2(82,-33));
		collisionPoints1.add(new Vector2(79,-47));
		collisionPoints1.add(new Vector2(66,-62));
		collisionPoints1.add(new Vector2(48,-66));
		collisionPoints1.add(new Vector2(32,-62));
		collisionPoints1.add(new Vector2(17,-47));
		
		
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
		
		boundingBox.y -= 36;
		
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
		
		// The base follows position every frame, shifted right by its origin x because that origin
		// is centred.
		baseAnimation.setPosition(position.x + baseAnimation.getOrigin().x,position.y);
		
		
		if(onCreate==true)
		{
			if(genType==0)
			{
				
				aBlade = PoolController.createTopSpinnerBlade();
					// Places the blade 48 less in y than the spinner, offset by the blade's own
					// origin.
					aBlade.setPosition(new Vector2(getPosition().x + aBlade.getOrigin().x,getPosition().y - 48 + aBlade.getOrigin().y));
			}
			else 
			{	
				aBlade = PoolController.createTopSpinnerBlade();
				aBlade.setPosition(new Vector2(getPosition().x + aBlade.getOrigin().x,getPosition().y - 48 + aBlade.getOrigin().y));
				

				aBlade1 = PoolController.createTopSpinnerBlade();
				// The second blade uses aBlade's origin and spot, so both share one pivot. Copying
				// the direction and adding 180 to the rotation keeps the two blades opposite each
				// other as they turn.
				aBlade1.setPosition(new Vector2(getPosition().x + aBlade.getOrigin().x,getPosition().y - 48 + aBlade.getOrigin().y));
				aBlade1.setDir(aBlade.getDir());
				aBlade1.setRotation(aBlade.getRotation()+180);
				
				
			}
			onCreate = false;
		}
		
		// The glass sits 48 to the right of position, at the base's y.
		SpinnerGlass.setPosition(position.x + 48,position.y );
		
		// With two blades the glass follows aBlade while it lives. Once aBlade is null or dead it
		// follows aBlade1.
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
		
		// Order matters here: the outline first, then the triangles, then the box. The box is
		// centred on position.y, so with height 68 it starts at position.y - 34.
		updateCollisionPoints();
		updateTriangles();
		updateBoundingBox(position.x, (position.y - boundingBox.height/2), boundingBox.width, boundingBox.height);
	}
	
	
	/**
	 * The first two triangles split the rectangle that runs from y+32 to the camera height across
	 * the wall's width along one diagonal. Example: with x 100, width 96 and y 200, they are
	 * (196,232),(196,camH),(100,232) and (100,camH),(100,232),(196,camH).
	 */
	private void updateTriangles()
	{
		// point2 stays at position; Draw uses point22 in its place.
		point2.x = position.x;
		point2.y = position.y;
		
		point22.x = position.x;
		point22.y = position.y + 32;
		
		point1.x = position.x + boundingBox.width;
		point1.y = Renderer.getCameraSize().y;
		
		point0.x = position.x + boundingBox.width;
		point0.y = position.y + 32;
		
		point0a.x = position.x;
		point0a.y = Renderer.getCameraSize().y;
		
		point1a.x = position.x;
		point1a.y = position.y + 32;
		
		point2a.x = position.x + boundingBox.width;
		point2a.y = Renderer.getCameraSize().y;
		
		point0b.x = position.x + boundingBox.width;
		point0b.y = position.y;
		
		// With a following wall, this call moves that wall's point0a to this wall's y, so this
		// Update changes the neighbour's shape. The third triangle then runs 32 units past the
		// right edge at camera height, toward the neighbour.
		if(nextWall!=null)
		{
			nextWall.setPoint0a(nextWall.getPosition().x, position.y);
			
			point2b.x = position.x + boundingBox.width;
			point2b.y = Renderer.getCameraSize().y;
			
			point1b.x = position.x + boundingBox.width + 32;
			point1b.y = Renderer.getCameraSize().y;
		}
		else
		{
			// With no following wall, point0b and point2b are the same point, so the third
			// triangle has no area.
			point2b.x = position.x + boundingBox.width;
			point2b.y = position.y;
			
			point1b.x = position.x + boundingBox.width;
			point1b.y = position.y + 32;
		}
	}
	
	/**
	 * Hides the base and glass and unlinks both neighbours in both directions, so neither keeps a
	 * reference to this wall. It then gives the object to the bottom spinner pool and removes it
	 * from the scene. The blades are not touched here.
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
		
		PoolController.addBottomSpinnerToPool(this);
		
		SceneManager.Scene().RemoveEntity(this);
		
	}
	
	
	/**
	 * Makes a pooled spinner live again: it shows the base and glass, clears the dead flag and the
	 * hit delay, and sets onCreate so the next Update fetches blades for the given genType.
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
	 * Only moves the outline; no rotation is applied. Example: point (13,-33) with position
	 * (100,200) and height 68 becomes (113, 200 - 33 + 34) = (113,201).
	 */
	private void updateCollisionPoints()
	{
		
		for(int i = 0;i<collisionPoints1.size;i++)
		{
			
			lPoints.get(i).x = collisionPoints1.get(i).x + position.x;
			lPoints.get(i).y = collisionPoints1.get(i).y + position.y + boundingBox.height/2;
			
		}
	}
	
	
	@Override
	public Array<Vector2> getCollisionPoints()
	{
		allCollisionPoints.clear();
		
		// The four corners of a strip as wide as the wall and 32 units tall, starting at position.
		collisionPoints.get(0).x = position.x;
		collisionPoints.get(0).y = position.y;
		collisionPoints.get(1).x = position.x + boundingBox.width;
		collisionPoints.get(1).y = position.y;
		collisionPoints.get(2).x = position.x + boundingBox.width;
		collisionPoints.get(2).y = position.y + 32;
		collisionPoints.get(3).x = position.x;
		collisionPoints.get(3).y = position.y + 32;
		
		allCollisionPoints.addAll(collisionPoints);
		
		// Once dead, the spinner collides only as the plain strip.
		if(isDead==false)
		{
			allCollisionPoints.addAll(lPoints);
		}
		return allCollisionPoints;
	}
	
	/**
	 * Deletes the blades along with the wall. Blades already destroyed by onShot were nulled and
	 * are skipped.
	 */
	@Override
	public void Delete()
	{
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
		
		// Nothing is drawn while hidden. Otherwise the base animation is drawn, then the three
		// triangles built by updateTriangles.
		if(visible==true)
		{
			

			baseAnimation.Draw();
			Renderer.drawTriangle(point0,point1 , point22, layer, 0, 0, 0, true);
			Renderer.drawTriangle(point0a,point1a , point2a, layer, 0, 0, 0, true);
			Renderer.drawTriangle(point0b,point1b , point2b, layer, 0, 0, 0, true);
			
		}
	}

	
	public void onShot() {
		
		// Takes effect only once: it is ignored until the hit delay has passed, and ignored again
		// after the first successful hit.
		if(canHit==true&&isDead==false)
		{
			// The explosion goes at width/3.3 (about 30%) across the sprite and at position.y
			// minus half the sprite height. TopSpinner adds that half height instead.
			ExplosionController aExplostion = new ExplosionController(50,50,5,position.x+(sourceRectangle.width/3.3f),position.y - (sourceRectangle.height/2));
			
			SceneManager.Scene().addEntity(aExplostion);
			
			isDead = true;
			
			if(SpinnerGlass!=null)
			{
				SpinnerGlass.setDraw(false);
			}
		
			// Each live blade is shot and its reference dropped. Update then stops turning the
			// glass with it, and Delete does not delete it a second time.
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
