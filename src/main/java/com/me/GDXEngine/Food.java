/*
 * A pooled coin pickup. It looks up the first Player in the scene, picks a coin tier worth 1 to 4
 * by the bought coin level, and adds a glow entity that shows only while the coin is being pulled.
 * Each update builds a per-second speed from bobbing, or from the magnet pull toward the player,
 * applies it, and then zeroes it. After a reset, the first update with dt above zero pushes the
 * coin off any wall. clear() pools the coin and hides its glow.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.CollisionHandler;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Obstacles.Blocker;

import java.util.Random;

public class Food extends MovingObject {
	
	private boolean dir = false;
	private float yChange = 0;
	private boolean attract = false;
	private int value = 1;
	Random aRandom = new Random();
	
	private Array<Vector2> collisionPoints = new Array<Vector2>();
	private Vector2 aVec = new Vector2();
	
	private Vector2 dirVec = new Vector2();
	private double angle = 0;
	
	private boolean canCheckOverlap = true;
	
	
	private Player playerRef;
	
	private AnimatedEntity baseAnimation;
	private Vector2 speed;
	
	private RenderableEntity coinGlow; //a weak light effect applied to the coin when it is attracted
	
	public Food(){
		super ("Food", "sprCoinCollectableBronze", "data/Atlas/pack1.pack");
		setOrigin(sourceRectangle.width /2, sourceRectangle.height / 2);
		
		// Takes the first Player entity, so the scene must already hold a player when a coin is
		// built.
		playerRef = (Player) SceneManager.Scene().getEntityType("Player").get(0);
		
		// Four corner vectors that getCollisionPoints refills on every call instead of allocating
		// new ones.
		for(int i = 0; i < 4; ++i){
			collisionPoints.add(new Vector2(0, 0));
		}
		
		baseAnimation = new AnimatedEntity("SpinnerBaseAnimation", "sprCoinCollectableBronze", "data/Atlas/pack1.pack", 3);
		
		chooseCoin();
		
		
		speed = new Vector2();
		
		//Create the coin glow
		coinGlow = new RenderableEntity("CoinGlow", "sprCoinGLow", "data/Atlas/pack1.pack");
		coinGlow.setDraw(false);
		coinGlow.setOrigin(coinGlow.getSourceRectangle().width / 2, coinGlow.getSourceRectangle().height / 2);
		coinGlow.setPosition(getPosition().x, getPosition().y);
		SceneManager.Scene().addEntity(coinGlow);
	}
	
	/*
	 * this chooses the coin at random, with the odds set by the coin level (1 to 4)
	 * bought in the power up menu
	 */
	private void chooseCoin(){
		// A level outside 1 to 4 matches no branch, so the coin keeps its current sprite and value
		// (bronze, worth 1, when first built).
		if(LocalValues.getPowerTypeValue("coinLevel") == 1){
			setBronze(); //always bronze
		}
		else if(LocalValues.getPowerTypeValue("coinLevel") == 2){
			//Chose either a bronze or a silver coin
			int choice = aRandom.nextInt(4);
			if(choice == 0){
				setSilver();
			}
			else{
				setBronze();
			}
		}
		else if(LocalValues.getPowerTypeValue("coinLevel") == 3){
			//Choose either a bronze 3/4, or a silv/gold
			int choice = aRandom.nextInt(4);
			
			// Level 3 odds work out as silver 1/8, gold 1/8 and bronze 3/4.
			if(choice < 1){
				//Chose either silv/gold
				int choice1 = aRandom.nextInt(2);
				if(choice1 == 0){
					setSilver();
				}
				else{
					setGold();
				}
			}
			else{
				//chose bronze
				setBronze();
			}
		}
		else if(LocalValues.getPowerTypeValue("coinLevel") == 4){
			//Chose either a bronze 2/4, or a silv/gold/diamond
			int choice = aRandom.nextInt(4);
			// Level 4 odds work out as silver, gold and diamond 1/6 each, and bronze 1/2.
			if(choice < 2){
				//Chose either silv/gold/diamond
				int choice1 = aRandom.nextInt(3);
				
				if(choice1 == 0){
					setSilver();
				}
				else if (choice1 == 1){
					setGold();
				}
				else{
					setDiamond();
				}
			}else{
				setBronze();
			}
		}
		
		baseAnimation.setPosition(position);
	}
	
	public void setBronze(){
		baseAnimation.setUpAnimations("data/Atlas/pack1.pack", "sprCoinCollectableBronze");
		value = 1;
	}
	
	public void setSilver(){
		baseAnimation.setUpAnimations("data/Atlas/pack1.pack", "SmallSilverCoin");
		value = 2;
	}
	
	public void setGold(){
		baseAnimation.setUpAnimations("data/Atlas/pack1.pack", "SmallGoldCoin");
		value = 3;
	}
	
	public void setDiamond(){
		baseAnimation.setUpAnimations("data/Atlas/pack1.pack", "SmallDaimondCoin");
		value = 4;
	}
	
	public void Update(float dt){
		// A pulled coin skips MovingObject's update, so only the pull speed moves it.
		if (!attract)
		{
			super.Update(dt);
		}
		
		
		baseAnimation.Update(dt);
		baseAnimation.setScale(getScale().x);
		
		// Clears once x is at or below minus twice the width.
		if(position.x + size.x *2 <= 0){
			clear();
		}
	
		if (!attract)
		{
			handleBounce(dt);
		}
		
		handleAttract(dt);
		
		// speed is in units per second, so it is scaled by dt here.
		position.x += speed.x * dt;
		position.y += speed.y * dt;
		
		if (attract)
		{
			coinGlow.setPosition(getPosition().x + coinGlow.getOrigin().x - 2, getPosition().y + coinGlow.getOrigin().y - 3);
		}
		
		updateBoundingBox(position.x, position.y -5, size.x, size.y + 5);
		
		// Zeroed after use because handleBounce and handleAttract rebuild it each frame; otherwise
		// it would pile up.
		speed.x = 0;
		speed.y = 0;
		
		// Only the first update after a reset checks for walls, once dt can move the coin (it is 0
		// while paused).
		if(canCheckOverlap && dt > 0){
			fixPosition(dt);
			canCheckOverlap = false;
		}
		
	}
	
	private void handleAttract(float dt)
	{
		if (playerRef.getHasMagnet())
		{
			// Capture starts within 300 units, and once pulled the coin stays pulled for as long
			// as the magnet lasts, whatever the distance.
			if (position.dst(playerRef.getPosition()) <= 300 && !attract)
			{
				attract = true;
				coinGlow.setDraw(true);
			}	
			
			if (attract)
			{
				aVec.x = playerRef.getPosition().x;
				aVec.y = playerRef.getPosition().y;
			
				angle = aVec.angle();
			
				// Unit vector from the player to the coin. Times -500 it points at the player at
				// 500 units per second: coin at (100,0) and player at (0,0) gives speed (-500,0).
				dirVec.set(position).sub(playerRef.getPosition()).nor();
				
				speed.set(dirVec);
				
				speed.x *= -500;
				speed.y *= -500;
			}
		}
		else 
		{
			// When the magnet ends, the pull and glow are dropped and the coin goes back to normal
			// movement next frame.
			if (attract)
			{
				attract = false;
				coinGlow.setDraw(false);
			}
		}
	}
	
	public void clear(){
		active = false;
		PoolController.addToFoodPool(this);	
		visible = false;
		
		attract = false;
		coinGlow.setDraw(false);
		
		// Moves the box to (-10, -10) so collision checks stop finding the pooled coin at its old
		// spot.
		updateBoundingBox(-10 ,-10, size.x, (size.y * scale.y));
	}
	
	public void reset(){
		super.reset();
		active = true;
		visible = true;
		chooseCoin();
		// Re-arms the one-time wall push for the coin's new placement.
		canCheckOverlap = true;
	}
	
	private void handleBounce(float dt){
		// yChange ramps at 50.3 per second between about -30 and 30, and is added to speed.y as a
		// velocity. A full swing takes about 60 / 50.3 ≈ 1.2 s.
		if(dir){
			if(yChange < 30){
				 yChange+=50.3*dt;
			}
			else{
				dir = !dir;
			}
		}
		else{
			if(yChange > -30){
				yChange-=50.3*dt;
			}
			else{
				dir = !dir;
			}
		}
		
		speed.y += yChange;
	}
	
	public void Draw(){
		if (visible == true){
			baseAnimation.Draw();
		}
	}
	
	public int getValue(){
		return value;
	}
	
	/**
	 * Corners in the order position, +width, +width and +height, +height. The same array comes
	 * back each call, so its contents change on the next call.
	 */
	public Array<Vector2> getCollisionPoints(){
		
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
	
	/**
	 * Returns true at the first wall overlap. Overlapping an active Blocker clears the coin but
	 * does not return true.
	 */
	public boolean checkOverLapping(){
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Wall")){
			Wall aWall = (Wall) aEnt;
			if(CollisionHandler.checkRectangleCollision(boundingBox, aWall.getBoundingBox())){
				return true;
				
			}
		}
		
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Blocker")){
			Blocker aBlocker = (Blocker) aEnt;
			if(aBlocker.getActive()){
				if(CollisionHandler.checkRectangleCollision(boundingBox, aBlocker.getBoundingBox())){
					clear();
					
				}
			}
		}
		return false;
	}
	
	/**
	 * Clears the coin on any wall or active-blocker overlap instead of moving it.
	 */
	public void checkOverLapping1(){
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Wall")){
			Wall aWall = (Wall) aEnt;
			if(CollisionHandler.checkRectangleCollision(boundingBox, aWall.getBoundingBox())){
				
				
				clear();
			}
		}
		
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Blocker")){
			Blocker aBlocker = (Blocker) aEnt;
			if(aBlocker.getActive()){
				if(CollisionHandler.checkRectangleCollision(boundingBox, aBlocker.getBoundingBox())){
					
					
					clear();
				}
			}
		}
	}
	
	/**
	 * Moves the coin by 10 * dt per step until it no longer overlaps a wall, all within one
	 * update. dt must be above zero for it to move; with dt = 0.016 each step is 0.16 units.
	 */
	public void fixPosition(float dt){
		boolean hasPos = false; 
		boolean dir = false;
		while(checkOverLapping()){
			
			if(!hasPos){
				// Picked once, so the coin never flips direction: coins in the upper half of the
				// camera move down, and the rest move up.
				if(position.y >= Renderer.getCameraSize().y/2){
					dir = true; 
				}
				else{
					dir = false;
				}
				hasPos = true;
			}
				
			if(dir){
				position.y -= 10*dt;
			}
			else{
				position.y += 10*dt;
			}
			
			// Refreshes the box after each step so the next overlap check sees the new place.
			updateBoundingBox(position.x, position.y -5, size.x, size.y + 5);
		}
	}
	
	
	
}
