package com.me.GDXEngine.BlockCreators;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Food;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.Player;

public class BlockCreatorBonus0 extends BlockCreator 
//Bonus round 0 will be a straight line of coins, starting from the right
{
	private RenderableEntity lastCoin;
	private boolean isCreating = false;
	private int yPos = 0;
	private int pointsCreated = 0;
	private boolean doEnd = false;
	
	private Array<Food> createdFoods = new Array<Food>();
	private int waveLength = 4;//amount of coins to create for each group of coins
	private int waveCount = 0;
	
	private int edgeOffset = 150;//The amount of space away from the edge of the screen that the wave will be created (where YPos is calculated from)
	
	private int COINDISTANCE = 150; //The distance between the coins placed in the waves
	private int WAVEDISTANCE = 300; //The distance between the waves
	
	private Player playerRef;
	
	public BlockCreatorBonus0()
	{
		super("BlockCreatorBonus0");
		hasBegan = true;
		
		beginning = false;
		yTimer = 3;
		yChangeSpeed = 600.0f;
		
		pointTime = 3.0f;
		
		// Assumes the scene already holds at least one "Player" entity. With none, get(0) fails
		// before the round starts.
		playerRef = (Player)SceneManager.Scene().getEntityType("Player").get(0);
		playerRef.countPoints();
		
		pointsCreated = 0;
		pointTimer = 0.5f;
		
		levelStart();
	}
	
	@Override
	protected void	createTopBlocks(float dt){}
	
	@Override
	protected void	createBottomBlocks(float dt){}

	@Override
	public void	end()
	{
		doEnd = true;
		levelEnd();
	}
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);
		
		if (isCreating)
		{
			if (lastCoin != null)
			{
				// The next coin in a wave is placed at the right edge once the previous one is
				// more than COINDISTANCE in from it. With a camera 800 wide, the next coin appears
				// once the last one is below x 650.
				if (Renderer.getCameraSize().x - lastCoin.getPosition().x > COINDISTANCE)
				{
					Food aFood = LevelController.createPoint(Renderer.getCameraSize().x, edgeOffset + yPos);
					createdFoods.add(aFood);
					lastCoin = aFood;
					pointsCreated++;
					waveCount++;
				}
			}
			else
			{
				Food aFood = LevelController.createPoint(Renderer.getCameraSize().x, edgeOffset + yPos);
				createdFoods.add(aFood);
				lastCoin = aFood;
				pointsCreated++;
				waveCount++;
			}
			
			// A wave is exactly waveLength coins. isCreating is cleared here so that controlPoints
			// can schedule the next wave.
			if (waveCount >= waveLength)
			{
				isCreating = false;
				waveCount = 0;
			}
		}
		
		// Ending waits until the current wave is fully laid and every created coin is inactive, so
		// the score covers all coins.
		if (doEnd && !isCreating)
		{
			boolean hasFinished = true;
			for (int i = 0; i < createdFoods.size;i++)
			{
				if (createdFoods.get(i).getActive())
				{
					hasFinished = false;
				}
			}
			if (hasFinished)
			{
				//Check how many points the player got
				float pPoints = playerRef.getPointsCollected();
				// For example, 18 collected of 20 created gives 0.9, which earns the power-up.
				float perc = pPoints / pointsCreated;
				if (perc >= 0.9f)
				{
					createPowerUp();
				}
				playerRef.resetPointsCollected();
				
				hasEnded = true;
				ending = true;
				
				doEnd = false;
				
				createdFoods.clear();
			}
		}
	}

	@Override
	protected void controlMovement(float dt) {
		
	}
	
	@Override
	protected void createPoint()
	{
		// No new wave starts while one is being laid or after end() has been requested.
		if (!isCreating && !doEnd)
		{
			isCreating = true;
			
			// The coin y ranges over [edgeOffset, height - edgeOffset). A 480 high camera gives
			// 150 to 329. nextInt throws unless the camera is taller than 2 * edgeOffset.
			yPos = aRandom.nextInt((int) Renderer.getCameraSize().y - edgeOffset * 2);
		}
	}
	
	@Override
	protected void controlPoints(float dt)
	{
		// The first wave starts as soon as no coin exists. Later waves wait until the last coin is
		// WAVEDISTANCE in from the right edge.
		if (lastCoin != null)
		{
			if (!isCreating)
			{
				if (Renderer.getCameraSize().x - lastCoin.getPosition().x > WAVEDISTANCE)
				{
					createPoint();
				}
			}
		}
		else
		{
			createPoint();
		}
	}
	
	@Override
	protected void levelStart(){}

	@Override
	protected void levelEnd(){}
}
