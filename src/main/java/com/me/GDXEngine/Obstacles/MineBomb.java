/*
 * The bomb part of a Mine, pooled on its own and placed by its parent every frame. Its Update
 * overrides the base one and only refreshes an inset hitbox, so it never moves by itself. Being
 * shot deletes both the bomb and its parent mine and adds an explosion to the scene.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.ExplosionController;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

public class MineBomb extends MovingObject
{
	private Mine parentMine;
	protected Array<Vector2> collisionPoints = new Array<Vector2>();
	
	public MineBomb()
	{
		super ( "MineBomb",  "sprMine", "data/Atlas/pack1.pack");
		
		for( int i = 0; i < 4; i++ )
			collisionPoints.add( new Vector2( 0,0));
	}
	
	/**
	 * The corners follow the bounding box in the order (x,y), (x+w,y), (x+w,y+h), (x,y+h), using
	 * four vectors reused on every call.
	 */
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
	
	@Override
	public void Update( float dt )
	{
		// The hitbox is inset 5 on every side, making it 10 narrower and 10 shorter than the
		// scaled sprite.
		updateBoundingBox( position.x + 5,  position.y+5, size.x - 10, size.y*scale.y - 10 );
	}
	
	public void clear()
	{
		active = false;
		setActive( false );
		PoolController.addToMineBombPool( this );
		visible = false;
		
		// clear drops the parent link, so setParentMine must be called again before onShot is
		// used. Mine.getBomb does this when it takes a bomb from the pool.
		parentMine = null;
	}
	
	public void reset()
	{
		super.reset();
		
		active = true;
		setDraw(true);
		visible = true;
	}

	public void setParentMine( Mine _aParent )
	{
		parentMine = _aParent;
	}
	
	public void onShot() 
	{	
		parentMine.Delete();
		Delete();
		ExplosionController aExplostion = new ExplosionController( 20, 70, 5, position.x - origin.x/2, position.y - origin.y/2 );
		SceneManager.Scene().addEntity( aExplostion );
	}
	
}
