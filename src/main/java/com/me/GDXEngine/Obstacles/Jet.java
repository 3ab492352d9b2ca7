/*
 * A pooled missile obstacle that flies left, drifts up and down, and rewards the player for a near
 * miss. Each Update moves it, swings its vertical drift, and refreshes an inset hitbox. It then
 * checks whether the missile's front point passed close to the player. reset re-randomises drift,
 * direction and speed and clears the near-miss flags. The player is looked up once in the
 * constructor, so a Player must already be in the scene when a Jet is built.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Challenges.ChallengeController;
import com.me.GDXEngine.Challenges.ChallengeTracker;
import com.me.GDXEngine.CoinParticle;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.ExplosionController;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.Player;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class Jet extends MovingObject
{
	private float yFrameShift;
	protected Array<Vector2> collisionPoints = new Array<Vector2>();
	
	Random aRandom = new Random();
	
	private float yShift = 0;
	private float yChange = 10;
	private float maxYChange = 10;
	private boolean dir = false;
	
	private Vector2 nearMissPoint = new Vector2 ();
	private Vector2 nearMissPosition = new Vector2 ();
	private boolean hasNearMissed = false;
	private boolean hasTriggedNearMiss = false;
	
	private AnimatedEntity baseAnimation;
	
	private Player parentPlayer;
	
	public Jet()
	{
		super ( "Jet",  "sprMissile", "data/Atlas/pack1.pack");
		baseAnimation = new AnimatedEntity ( "MissileAnimation", texturePath, "data/Atlas/pack1.pack", 0.3f);
		
		baseAnimation.setPosition( position );
		setLayer( "Walls" );
		
		setSpeed();
		
		for( int i = 0; i < 4; i++ )
			collisionPoints.add( new Vector2( 0,0));
		
		// yShift starts as an integer from -10 to 9, and dir picks the first drift direction at
		// random.
		yShift = aRandom.nextInt( 20 ) - 10;
		if( aRandom.nextInt( 2 ) == 1)
			dir = false;
		else
			dir = true;
		
		parentPlayer = ((Player)SceneManager.Scene().getEntityType( "Player" ).get( 0 ));
	}
	
	public void Update(float dt) 
	{
		super.Update( dt );
		baseAnimation.Update( dt );
		
		// When the creator is not moving, the missile moves itself. With speedScale 1.3, for
		// example, that is 520 units per second.
		if( parentCreator.GetSpeed() == 0 )
			position.x -= ((400)*speedScale) * dt;
		
		if( position.x + size.x*2 <= 0 )
			clear();
		
		if( dir )
		{
			// yShift ramps at 10 per second between -10 and 10, flipping direction at each bound.
			// It acts as a vertical speed, so the missile wanders up and down.
			if( yShift < maxYChange)
			{
				yShift += (yChange)*dt;
			}
			else
				dir = false;
		}
		else
		{
			if( yShift > -maxYChange  )
			{
				yShift -= (yChange)*dt;
			}
			else
				dir = true;
		}
		
		// This frame's vertical step is kept so getCollisionPoints can offset its corners by the
		// same amount.
		yFrameShift = yShift * dt;
		position.y += yShift*dt;
	
		// The hitbox is 10 narrower and 4 shorter than the scaled sprite, starting 5 in
		// horizontally and 8 in vertically.
		updateBoundingBox( position.x + 5, position.y + 8, size.x - 10, size.y * scale.y - 4 );
		
		nearMissPoint.x = position.x;
		nearMissPoint.y = position.y + baseAnimation.getSourceRectangle().height/2;
		
		// Once this challenge is complete, near-miss detection is skipped entirely.
		if(  ChallengeController.getChallengeCompleted( "Nearly Missiling" ) )
			return;
		
		// A near miss is recorded when the front point is within 5 horizontally and 45 vertically
		// of the player. It pays out only later, once the player is more than one sprite width
		// past the missile and has not crashed. It pays out at most once until reset.
		if( Math.abs(nearMissPoint.x - parentPlayer.getPosition().x) < 5)
			if( Math.abs(nearMissPoint.y - parentPlayer.getPosition().y ) < 45 )
			{
				hasNearMissed = true;
				nearMissPosition.x = nearMissPoint.x;
				nearMissPosition.y = nearMissPoint.y;
			}
		
		if( hasNearMissed && parentPlayer.getPosition().x - position.x > sourceRectangle.width && !hasTriggedNearMiss && !parentPlayer.getHasCrashed() )
		{
			hasTriggedNearMiss = true;
			ChallengeTracker.missileNearMiss();
			
			// Fifteen steps of 24 give 0 to 336, spacing the coins evenly around a full 360
			// circle.
			for( int i = 0; i < 15; i++ )			// spawn coins in a circle around point
			{
				CoinParticle aPart = PoolController.createCoinParticle();
				aPart.setPosition( nearMissPoint.x, nearMissPoint.y );
				aPart.setUpParticle( i * 24, "sprCoinCollect2" );
			}
		}	
	}
	
	public Array<Vector2> getCollisionPoints()
	{
		// The corners use the animation's position plus this frame's vertical step, with the
		// bounding box for size. The same four vectors are reused on every call.
		collisionPoints.get( 0 ).x = baseAnimation.getPosition().x;
		collisionPoints.get( 0 ).y = baseAnimation.getPosition().y + yFrameShift;
		
		collisionPoints.get( 1 ).x = baseAnimation.getPosition().x + boundingBox.width;
		collisionPoints.get( 1 ).y = baseAnimation.getPosition().y + yFrameShift;
		
		collisionPoints.get( 2 ).x = baseAnimation.getPosition().x + boundingBox.width;
		collisionPoints.get( 2 ).y = baseAnimation.getPosition().y + boundingBox.height + yFrameShift;
		
		collisionPoints.get( 3 ).x = baseAnimation.getPosition().x;
		collisionPoints.get( 3 ).y = baseAnimation.getPosition().y + boundingBox.height + yFrameShift;
		
		return collisionPoints;
	}
	
	public void clear()
	{
		active = false;
		setActive( false );
		PoolController.addToJetPool( this );
		visible = false;
	}
	
	public void reset()
	{
		super.reset();
		
		active = true;
		setDraw(true);
		visible = true;
		
		yShift = aRandom.nextInt( 20 ) - 10;
		setSpeed();
		
		if( aRandom.nextInt( 2 ) == 1)
			dir = false;
		else
			dir = true;
		
		hasNearMissed = false;
		hasTriggedNearMiss = false;
	}

	public void onShot() 
	{
		Delete();
		ExplosionController aExplostion = new ExplosionController( 90, 20, 5, position.x + origin.x/2, position.y + origin.y/2 );
		SceneManager.Scene().addEntity( aExplostion );
	}

	public void Draw()
	{
		if( visible )
		{
			baseAnimation.Draw();
		}
	}
	
	public void setSpeed()
	{
		// speedScale falls between 1.1 and 1.6.
		speedScale = 1.1f + aRandom.nextFloat() * 0.5f;
	}
	
}
