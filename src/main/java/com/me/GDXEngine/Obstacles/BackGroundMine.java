/*
 * A pooled background mine that bobs up and down as it scrolls left, drawn only through its own
 * animation on the SmallWalls layer. Each Update runs the base movement, turns the bounce value
 * into a vertical speed, and moves by it. Once the mine is fully past the left edge it returns
 * itself to the pool, and reset brings it back into use.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

public class BackGroundMine extends MovingObject
{
	private boolean dir = false;
	private float yChange = 0;
	private Vector2 speed = new Vector2 ();
	private AnimatedEntity baseAnimation;
	
	public BackGroundMine()
	{
		super ( "MineBackground",  "sprBGMine", "data/Atlas/pack1.pack");
		
		setLayer( "SmallWalls" );
		
		baseAnimation = new AnimatedEntity ( "SpinnerBaseAnimation", "sprBGMine", "data/Atlas/pack1.pack", 3);
		baseAnimation.setPosition( position );
		baseAnimation.setLayer( "SmallWalls" );
		
		speedScale = 0.8f;
	}

	public void Update(float dt) 
	{
		super.Update( dt );
		
		// handleBounce adds yChange to speed.y, so it must run before the position step below uses
		// that speed.
		handleBounce( dt );
		
		position.y += speed.y*dt;
		
		baseAnimation.Update( dt );

		if( position.x < 0-sourceRectangle.width )
			clear();
		
		// speed is rebuilt from yChange every frame, so zeroing it here stops the bounce from
		// adding up across frames.
		speed.x = 0;
		speed.y = 0;
	}
	
	/**
	 * yChange ramps at 30.3 per second between -15 and 15 and flips direction at each bound, so
	 * one swing from -15 to 15 takes about one second (30 / 30.3). Because it is used as a speed,
	 * position.y swings smoothly rather than jumping.
	 */
	private void handleBounce (float dt) 
	{
		if(dir)
		{
			if(yChange < 15)
			{
				yChange += (dt*30.3d);
			}
			else
			{
				dir = !dir;
			}
		}
		else
		{
			if(yChange > -15)
			{
				yChange -= (dt*30.3d);
			}
			else
			{
				dir = !dir;
			}
		}
			
		speed.y += yChange;
	}

	public void clear()
	{
		active = false;
		setActive( false );
		PoolController.addToBGMinePool( this );
		visible = false;
	}
	
	public void reset()
	{
		super.reset();
		
		active = true;
		setDraw(true);
		visible = true;
	}
	
	public void Draw()
	{
		if( visible )
		{
			baseAnimation.Draw();
		}
	}
}
