/*
 * A pooled static wall obstacle that scrolls with its base class and plays its own animation on
 * the Walls layer. Each frame its hitbox follows its position, and it returns to the pool once it
 * is two widths past the left edge. Being shot clears it and adds an explosion to the current
 * scene.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.ExplosionController;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

public class Blocker extends MovingObject
{
	private Array<Vector2> collisionPoints = new Array<Vector2>();

	protected AnimatedEntity baseAnimation;
	
	public Blocker()
	{
		super ( "Blocker",  "sprStaticBlock", "data/Atlas/pack1.pack");
		
		for( int i = 0; i < 4; i++ )
			collisionPoints.add( new Vector2( 0,0));
		
		setLayer( "Walls" );
		
		baseAnimation = new AnimatedEntity ( "BlockerAnimation", texturePath, "data/Atlas/pack1.pack", 3);
		baseAnimation.setPosition( position );
	}
	
	public void Update(float dt) 
	{
		super.Update( dt );
		baseAnimation.Update( dt );
		
		// It is cleared only once position.x + 2*size.x <= 0. With size.x 40, for example, that
		// happens when x reaches -80, so the blocker is already well off screen.
		if( position.x + size.x*2 <= 0 )
			clear();
		
		// The hitbox height uses the vertical scale but the width does not.
		updateBoundingBox( position.x, position.y, size.x, size.y * scale.y );
	}

	public void clear()
	{
		active = false;
		setActive( false );
		PoolController.addToBlockerPool( this );
		visible = false;
	}
	
	public void reset()
	{
		super.reset();
		
		active = true;
		setDraw(true);
		visible = true;
	}
	
	/**
	 * Writes the corners in the order (x,y), (x+w,y), (x+w,y+h), (x,y+h), using the position as
	 * origin and the bounding box for size. The same four vectors are returned on every call, so a
	 * caller's values change the next time this is called.
	 */
	public Array<Vector2> getCollisionPoints()
	{
		collisionPoints.get(0).x = position.x;
		collisionPoints.get(0).y = position.y;
		
		collisionPoints.get(1).x = position.x + boundingBox.width;
		collisionPoints.get(1).y = position.y;
		
		collisionPoints.get(2).x = position.x + boundingBox.width;
		collisionPoints.get(2).y = position.y + boundingBox.height;
		
		collisionPoints.get(3).x = position.x;
		collisionPoints.get(3).y = position.y + boundingBox.height;
		
		return collisionPoints;
	}
	
	public void Draw()
	{
		if( visible )
		{
			baseAnimation.Draw();
		}
	}

	public void onShot() 
	{
		clear();
		ExplosionController aExplostion = new ExplosionController( 20, 60, 5, position.x - origin.x/2, position.y - origin.y );
		SceneManager.Scene().addEntity( aExplostion );
	}
	
}
