/*
 * A pooled hanging mine built from an animated top, a glass piece, a chain and a separate MineBomb
 * hung below it. Each Update bobs the mine vertically and then moves every part to a fixed offset
 * so the parts follow it. When the mine passes the left edge, it clears itself together with its
 * bomb. A separate two-point vertical segment through its middle feeds the challenge check
 * recorded in hasHitChallenge.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.ExplosionController;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

public class Mine extends MovingObject
{
	private MineBomb theBomb;
	private boolean dir = false;
	private float yChange = 0;
	private Vector2 speed = new Vector2 ();
	protected Array<Vector2> collisionPoints = new Array<Vector2>();
	protected Array<Vector2> collisionPointsChallenge = new Array<Vector2>();
	protected boolean hasHitChallenge = false;
	
	private AnimatedEntity baseAnimation;
	
	private RenderableEntity mineBaseGlass, mineChain;
	
	public Mine()
	{
		super ( "Mine",  "SprMineTop", "data/Atlas/pack1.pack");
		baseAnimation = new AnimatedEntity ( "MineAnimation", texturePath, "data/Atlas/pack1.pack", 3);
		
		baseAnimation.setPosition( position );
		
		mineBaseGlass = new RenderableEntity( "mineBaseGlass",  "sprMineGlass", "data/Atlas/pack1.pack");
		
		mineChain = new RenderableEntity( "mineBaseGlass",  "sprChainLong", "data/Atlas/pack1.pack");
		
		// The constructor takes a bomb from the pool and adds it to the scene. reset calls getBomb
		// again after clear has returned the previous bomb.
		getBomb();
		
		SceneManager.Scene().addEntity( theBomb );
	
		for( int i = 0; i < 4; i++ )
			collisionPoints.add( new Vector2( 0,0));
		
		for( int i = 0; i < 2; i++ )
			collisionPointsChallenge.add( new Vector2( 0,0));
	}
	
	public void Update(float dt) 
	{
		super.Update( dt );
		
		handleBounce ( dt );
		
		position.y += speed.y*dt;
		
		baseAnimation.Update( dt );
		
		mineBaseGlass.Update( dt );
		mineBaseGlass.setPosition( position.x + 17, position.y + 10 );
		
		mineChain.Update( dt );
		mineChain.setPosition( position.x + 24, position.y + 37 );
		
		// The bomb sits at offset (12, 96), which replaces the (10, 60) set in getBomb from the
		// first Update onward.
		theBomb.setPosition( position.x + 12 , position.y + 78 + 18 );
		
		// speed.y is rebuilt from yChange every frame, so it is zeroed after use to keep it from
		// adding up.
		speed.y = 0;
		
		// The hitbox is a fixed 20 by 22 box at offset (17, 10), the same place as the glass
		// piece, not the whole sprite.
		updateBoundingBox( position.x + 17,  position.y + 10, 20, 22);
		
		if( position.x < 0-sourceRectangle.width )
			clear();
	}

	public void clear()
	{
		active = false;
		setActive( false );
		PoolController.addToMinePool( this );
		visible = false;
		// Clearing the mine also returns its bomb to the pool, keeping the pair together.
		theBomb.clear();
	}
	
	public void reset()
	{
		super.reset();
		
		active = true;
		setDraw(true);
		visible = true;
		hasHitChallenge = false;
		getBomb();
	}
	
	public void Draw()
	{
		if( visible )
		{
			baseAnimation.Draw();
			mineBaseGlass.Draw();
			mineChain.Draw();
		}
	}
	

	/**
	 * yChange ramps at 50.3 per second between -30 and 30 and flips at each bound, so one swing
	 * takes about 1.2 seconds (60 / 50.3).
	 */
	private void handleBounce (float dt) 
	{
		if(dir)
		{
			if(yChange < 30)
			{
				yChange += (dt*50.3d);
			}
			else
			{
				dir = !dir;
			}
		}
		else
		{
			if(yChange > -30)
			{
				yChange -= (dt*50.3d);
			}
			else
			{
				dir = !dir;
			}
		}
			
		speed.y += yChange;
	}
	
	public Array<Vector2> getCollisionPoints()
	{
		collisionPoints.get(0).x = boundingBox.x;
		collisionPoints.get(0).y = boundingBox.y;
		
		collisionPoints.get(1).x = boundingBox.x + boundingBox.width;
		collisionPoints.get(1).y = boundingBox.y;
		
		collisionPoints.get(2).x = boundingBox.x + boundingBox.width;
		collisionPoints.get(2).y = boundingBox.y + boundingBox.height;
		
		collisionPoints.get(3).x = boundingBox.x;
		collisionPoints.get(3).y = boundingBox.y + boundingBox.height;
		
		return collisionPoints;
	}
	
	public Array<Vector2> getCollisionPointsChallenge()
	{
		// The segment runs down the sprite's horizontal centre from y+35 to y+100, 65 units long.
		collisionPointsChallenge.get(0).x = position.x + getSourceRectangle().width/2;
		collisionPointsChallenge.get(0).y = position.y + 35;
				
		collisionPointsChallenge.get(1).x = position.x + getSourceRectangle().width/2;
		collisionPointsChallenge.get(1).y = position.y + 35  + 65;
		
		return collisionPointsChallenge;
	}
	
	public void getBomb( )
	{
		 theBomb = PoolController.createMineBomb();
		 theBomb.setPosition( position.x + 10 , position.y+60 );
		 theBomb.setParentMine( this );
	}
	
	public boolean getHasHitChallenge()
	{
		return hasHitChallenge;
	}
	
	public void setHasHitChallenge( boolean _bool )
	{
		hasHitChallenge = _bool;
	}

	public void onShot() 
	{
		Delete();
		theBomb.Delete();
		
		ExplosionController aExplostion = new ExplosionController( 20, 70, 5, position.x - origin.x/2, position.y - origin.y/2 );
		SceneManager.Scene().addEntity( aExplostion );
	}
	
}
