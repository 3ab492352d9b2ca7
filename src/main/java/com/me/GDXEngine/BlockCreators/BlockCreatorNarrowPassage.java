/*
 * Generates a cave stretch whose walls squeeze into a narrow passage once. About 3 units of
 * accumulated dt after hasBegan is set, Update pins the generator to y 128 with y scale 6 and
 * empties the obstacle pool for about 5 more units. It then drops the generator 64 below where it
 * was, restores the saved scale and picks new cave obstacles. createTopBlocks and
 * createBottomBlocks read that position and scale to choose each wall's y, then chain the wall
 * after the current control wall. Backgrounds, cloud looping and the timed ending of layers follow
 * the same pattern as BlockCreatorNSControlled1.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.AreaConstantBackGround;
import com.me.GDXEngine.Cloud;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LoopingBackground;
import com.me.GDXEngine.Wall;

import java.util.Random;

public class BlockCreatorNarrowPassage extends BlockCreator
{
	private AreaConstantBackGround aACBG;
	private LoopingBackground aLBPG;
	private LoopingBackground aLBPG1;
	private LoopingBackground aLBPG2;
	private LoopingBackground aLBPG3;
	private LoopingBackground aLBPG4;
	private LoopingBackground aLBPG5;
	private float previousY;
	/**
	 * Scale.y captured in the constructor so it can be restored after the squeeze overrides it
	 * with 6.
	 */
	private float baseScale;
	
	/**
	 * Hides the inherited aRandom inside this class, so wall placement here draws from this
	 * generator.
	 */
	Random aRandom = new Random();
	
	/**
	 * narrow is true during the squeeze; hasNarrowed turns true afterwards, so the squeeze happens
	 * only once per instance.
	 */
	private boolean narrow = false;
	private boolean hasNarrowed = false;
	
	/**
	 * Compared against sums of dt: narrowCounter is the delay before the squeeze, narrowTime is
	 * how long it lasts.
	 */
	private int narrowTime = 5;
	private float narrowTimer = 0;
	
	private int narrowCounter = 3;
	private float narrowCounterTime = 0;
	
	public BlockCreatorNarrowPassage()
	{
		super("BlockCreatorNarrowPassage");
		
		obstacleList.add(Obstacles.TopSpinner);	
		obstacleList.add(Obstacles.TopSpinnerDouble);	
		obstacleList.add(Obstacles.BottomSpinner);	
		obstacleList.add(Obstacles.BottomSpinnerDouble);	
		
		this.createBackgrounds();
		
		this.baseScale = scale.y;
		this.doChangeBackground = true;
	}	
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);	
		
		// The delay accumulates only after hasBegan; once it reaches 3, the current y is saved for
		// the restore and the squeeze starts.
		if(hasBegan && !hasNarrowed)
		{
			if(narrowCounterTime < narrowCounter)
			{
				narrowCounterTime += 1*dt;		
			}
			else if(!narrow)
			{
				previousY = position.y;
				narrow = true;
			}
		}
		
		if(narrow)
		{
			// Obstacles are emptied and position and scale are reassigned on every squeeze frame,
			// overwriting any other change made to them during the phase.
			if(obstacleList.size>0)
			{
				obstacleList.clear();
			}
			
			position.y = 128;
			scale.y = 6;
			
			if(narrowTimer < narrowTime)
			{
				narrowTimer += 1*dt;
			}
			else
			{
				narrow = false;
				// The generator returns 64 below its saved y, e.g. 96 becomes 32; obstacles are
				// re-chosen because the pool was emptied.
				position.y = previousY - 64;
				scale.y = baseScale;
				hasNarrowed = true;				
				chooseRandomCaveObstacles();
			}				
		}
		
		// The 180 and 190 speed layers end once time left is below 15, and End repeats on each
		// later frame.
		if(theLevelController.getTimeLeft()<15)
		{
			aLBPG2.End();
			aLBPG5.End();
		}		
		
		if(theLevelController.getTimeLeft()<15)
		{
			aLBPG1.End();
			aLBPG4.End();
		}
		
		// aACBG is made in levelStart, so that must have run before time left drops below 5.
		if(theLevelController.getTimeLeft()<5)
		{
			aLBPG.End();
			aLBPG3.End();
			aACBG.End();
		}
	}
	
	@Override
	protected void levelStart()
	{
		aACBG = new AreaConstantBackGround("bgCave41", "data/Atlas/Cave/CaveLayer4.pack", 175);
		aACBG.addStartImage("bgCave4Start","data/Atlas/Cave/CaveLayer4.pack");
		aACBG.addEndImage("bgCave4End","data/Atlas/Cave/CaveLayer4.pack");
		aACBG.setPosition(Renderer.getCameraSize().x, 0);	
		SceneManager.Scene().addEntity(aACBG);
		
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Cloud"))
		{
			Cloud aCloud = (Cloud) aEnt;		
			aCloud.setLoop(false);
		}
	}
	
	private void createBackgrounds()
	{
		float bgXSpeed1 = 200;
		float bgXPos1 = 0;
		float bgYPos1 = Renderer.getCameraSize().y;
		aLBPG = new LoopingBackground(bgXSpeed1, bgXPos1, bgYPos1);
		aLBPG.addStartImage("bgCave1Start_B","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG.addBGImage("bgCave11_B","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG.addEndImage("bgCave1End_B","data/Atlas/Cave/CaveLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG);
		
		float bgXSpeed2 = 190;
		float bgXPos2 = 0;
		float bgYPos2 = Renderer.getCameraSize().y;
		aLBPG1 = new LoopingBackground(bgXSpeed2, bgXPos2, bgYPos2);
		aLBPG1.addStartImage("bgCave2Start_B","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG1.addBGImage("bgCave21_B","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG1.addEndImage("bgCave2End_B","data/Atlas/Cave/CaveLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG1);
		
		float bgXSpeed3 = 180;
		float bgXPos3 = 0;
		float bgYPos3 = Renderer.getCameraSize().y;
		aLBPG2 = new LoopingBackground(bgXSpeed3, bgXPos3, bgYPos3);
		aLBPG2.addStartImage("bgCave3Start_B","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG2.addBGImage("bgCave31_B","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG2.addEndImage("bgCave3End_B","data/Atlas/Cave/CaveLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG2);
		
		float bgXSpeed4 = 200;
		float bgXPos4 = 0;
		float bgYPos4 = 0;
		aLBPG3 = new LoopingBackground(bgXSpeed4, bgXPos4, bgYPos4, true);
		aLBPG3.addStartImage("bgCave1Start_T","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG3.addBGImage("bgCave11_T","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG3.addEndImage("bgCave1End_T","data/Atlas/Cave/CaveLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG3);
		
		float bgXSpeed5 = 190;
		float bgXPos5 = 0;
		float bgYPos5 = 0;
		aLBPG4 = new LoopingBackground(bgXSpeed5, bgXPos5, bgYPos5, true);
		aLBPG4.addStartImage("bgCave2Start_T","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG4.addBGImage("bgCave21_T","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG4.addEndImage("bgCave2End_T","data/Atlas/Cave/CaveLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG4);
		
		float bgXSpeed6 = 180;
		float bgXPos6 = 0;
		float bgYPos6 = 0;
		aLBPG5 = new LoopingBackground(bgXSpeed6, bgXPos6, bgYPos6, true);
		aLBPG5.addStartImage("bgCave3Start_T","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG5.addBGImage("bgCave31_T","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG5.addEndImage("bgCave3End_T","data/Atlas/Cave/CaveLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG5);
	}
	
	@Override
	protected void levelEnd()
	{		
		for(BaseEntity aEnt : SceneManager.Scene().getEntityType("Cloud"))
		{
			Cloud aCloud = (Cloud) aEnt;
			aCloud.setLoop(true);
			aCloud.setActive(true);
		}
	}
	
	@Override
	protected void createTopBlocks(float dt)
	{
		// The cast binds to position.y before 32 is subtracted. lastYTop is 0 to top - 1, with
		// range floored at 1 so nextInt always gets a positive bound; during the squeeze y is 128,
		// giving 0 to 95.
		int top = (int) position.y-32;
		int range = top;
		if(range <= 0)
		{
			range = 1;
		}
		lastYTop = aRandom.nextInt(range);
		
		if(controlWallTop != null)
		{
			prevXTop = controlWallTop.getPosition().x;
		}			
		Wall previousControlWall = controlWallTop;
		// A plain wall overlaps the previous one by one unit; a spinner is pulled back one frame's
		// travel more, and the request is reset.
		if(createTopSpinner == -1)
		{
			controlWallTop = LevelController.createTopWall(
				prevXTop + controlWallTop.getSize().x-1,	lastYTop);	
		}
		else
		{
			controlWallTop = LevelController.createTopSpinner(
				prevXTop + controlWallTop.getSize().x -(theLevelController.GetSpeed()*dt) -1,
				lastYTop, createTopSpinner);
			createTopSpinner = -1;
		}
		controlWallTop.setPreviousWall(previousControlWall);
		previousControlWall.setNextWall(controlWallTop);	
		
		// A pending blocker request (0 still, 1 moving) is served once here and then cleared.
		if(createBlocker != -1)
		{
			if(createBlocker == 0)
			{
				createStillBlockers();
			}
			if(createBlocker == 1)
			{
				createMovingBlockers();
			}
			
			createBlocker = -1;
		}		
	}
	
	@Override
	protected void createBottomBlocks(float dt)
	{
		// During the squeeze, 128 + 32*(6+1) gives bottom 352.
		int bottom = (int) (position.y + (32*(scale.y+1)));
		// The room between bottom and the camera height, floored at 1.
		int range = (int) (Renderer.getCameraSize().y-bottom);
		if(range <= 0)
		{
			range = 1;
		}
		// Camera height minus 0 to range-1 minus 0.6*range, truncated; with camera height 480 and
		// bottom 352, range is 128 and lastYBottom falls between 276 and 403.
		lastYBottom = (int) ((Renderer.getCameraSize().y - (aRandom.nextInt(range))-(range*0.6)));
		
		if(controlWallBottom != null)
		{
			prevXBottom = controlWallBottom.getPosition().x;
		}	
		
		Wall previousControlWall = controlWallBottom;
		// Same spacing as the top; controlWallBottom must already exist because its size is read.
		if(createBottomSpinner == -1)
		{
			controlWallBottom = LevelController.createBottomWall(
				prevXBottom + controlWallBottom.getSize().x -1,
				lastYBottom);
		}
		else
		{
			controlWallBottom = LevelController.createBottomSpinner(
				prevXBottom + controlWallBottom.getSize().x -(theLevelController.GetSpeed()*dt) -1,
				lastYBottom, createBottomSpinner);
			createBottomSpinner = -1;
		}
		controlWallBottom.setPreviousWall(previousControlWall);
		previousControlWall.setNextWall(controlWallBottom);
	}

	@Override
	public void Delete()
	{
		super.Delete();
		// Null if levelStart never ran.
		if(aACBG != null)
		{
			aACBG.clear();
		}
	}	
}
