/*
 * Runs a cave section whose obstacle list holds top and bottom spinners, single and double, and
 * which makes its own top and bottom walls at random heights. At construction it builds six
 * looping cave layers. levelStart adds a constant back layer, stops cloud looping and starts a
 * TutorialChainController only when LocalValues.getTutorial() returns false. Update ends layers 3
 * and 2 once fewer than 15 remain on the level clock, and layer 1 with the back layer below 5.
 * Each wall creation reads the inherited spinner or blocker request flag, acts on it once and
 * resets it to -1.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.AreaConstantBackGround;
import com.me.GDXEngine.Cloud;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LocalValues;
import com.me.GDXEngine.LoopingBackground;
import com.me.GDXEngine.TakeoffObjects.TutorialChainController;
import com.me.GDXEngine.Wall;

import java.util.Random;

public class BlockCreator2 extends BlockCreator
{
	private AreaConstantBackGround areaBackground;

	private LoopingBackground bottomLayer1Background;
	private LoopingBackground bottomLayer2Background;
	private LoopingBackground bottomLayer3Background;

	private LoopingBackground topLayer1Background;
	private LoopingBackground topLayer2Background;
	private LoopingBackground topLayer3Background;
	
	/**
	 * Source of the random wall heights in createTopBlocks and createBottomBlocks.
	 */
	Random random;
	
	public BlockCreator2()
	{
		super("BlockCreator2");
		random = new Random();
		
		// Registers the four spinner kinds in the inherited obstacleList; no blocker kinds are
		// added here.
		obstacleList.add(Obstacles.TopSpinner);
		obstacleList.add(Obstacles.TopSpinnerDouble);
		obstacleList.add(Obstacles.BottomSpinner);
		obstacleList.add(Obstacles.BottomSpinnerDouble);

		createBackgrounds();
		
		doChangeBackground = true;
	}
	
	@Override
	public void Update(float deltaTime)
	{
		super.Update(deltaTime);
		
		// End is called again on every frame while a condition holds. Layers 3 and 2 share the 15
		// threshold, so both end on the same frame.
		if (theLevelController.getTimeLeft() < 15)
		{
			bottomLayer3Background.End();
			topLayer3Background.End();
		}
		
		if (theLevelController.getTimeLeft() < 15)
		{
			bottomLayer2Background.End();
			topLayer2Background.End();
		}
		
		if (theLevelController.getTimeLeft() < 5)
		{
			bottomLayer1Background.End();
			topLayer1Background.End();
			// areaBackground is assigned only in levelStart, so this line depends on levelStart
			// having run before fewer than 5 remain.
			areaBackground.End();
		}
	}
	
	@Override
	protected void levelStart()
	{
		//add the constant background
		areaBackground = new AreaConstantBackGround("bgCave41", "data/Atlas/Cave/CaveLayer4.pack", 175.0f);
		areaBackground.addStartImage("bgCave4Start", "data/Atlas/Cave/CaveLayer4.pack");
		areaBackground.addEndImage("bgCave4End", "data/Atlas/Cave/CaveLayer4.pack");
		areaBackground.setPosition(Renderer.getCameraSize().x, 0);
		
		// The cloud loop below casts every entity of type "Cloud", so each must be a Cloud. The
		// tutorial chain after it is started only when getTutorial() is false.
		SceneManager.Scene().addEntity(areaBackground);
	
		//stop all the clouds from looping - last set of backgrounds
		for (BaseEntity cloud : SceneManager.Scene().getEntityType("Cloud"))
		{
			((Cloud)cloud).setLoop(false);
		}
		
		//create the tutorial chain
		if (!LocalValues.getTutorial())
				new TutorialChainController();
	}
	
	private void createBackgrounds()
	{
		// Bottom layers are anchored at y = camera height and top layers at y 0 with the extra
		// true flag. The first argument falls from 200 to 190 to 180 for layers 1 to 3.
		bottomLayer1Background = new LoopingBackground(200.0f, 0, Renderer.getCameraSize().y);
		bottomLayer1Background.addStartImage("bgCave1Start_B", "data/Atlas/Cave/CaveLayer1.pack");
		bottomLayer1Background.addBGImage("bgCave11_B", "data/Atlas/Cave/CaveLayer1.pack");
		bottomLayer1Background.addEndImage("bgCave1End_B", "data/Atlas/Cave/CaveLayer1.pack");
		
		SceneManager.Scene().addEntity(bottomLayer1Background);

		bottomLayer2Background = new LoopingBackground(190.0f, 0, Renderer.getCameraSize().y);
		bottomLayer2Background.addStartImage("bgCave2Start_B", "data/Atlas/Cave/CaveLayer2.pack");
		bottomLayer2Background.addBGImage("bgCave21_B", "data/Atlas/Cave/CaveLayer2.pack");
		bottomLayer2Background.addEndImage("bgCave2End_B", "data/Atlas/Cave/CaveLayer2.pack");
		
		SceneManager.Scene().addEntity(bottomLayer2Background);

		bottomLayer3Background = new LoopingBackground(180.0f, 0, Renderer.getCameraSize().y);
		bottomLayer3Background.addStartImage("bgCave3Start_B", "data/Atlas/Cave/CaveLayer3.pack");
		bottomLayer3Background.addBGImage("bgCave31_B", "data/Atlas/Cave/CaveLayer3.pack");
		bottomLayer3Background.addEndImage("bgCave3End_B", "data/Atlas/Cave/CaveLayer3.pack");
			
		SceneManager.Scene().addEntity(bottomLayer3Background);

		topLayer1Background = new LoopingBackground(200.0f, 0, 0, true);
		topLayer1Background.addStartImage("bgCave1Start_T", "data/Atlas/Cave/CaveLayer1.pack");
		topLayer1Background.addBGImage("bgCave11_T", "data/Atlas/Cave/CaveLayer1.pack");
		topLayer1Background.addEndImage("bgCave1End_T", "data/Atlas/Cave/CaveLayer1.pack");
		
		SceneManager.Scene().addEntity(topLayer1Background);

		topLayer2Background = new LoopingBackground(190.0f, 0, 0, true);
		topLayer2Background.addStartImage("bgCave2Start_T", "data/Atlas/Cave/CaveLayer2.pack");
		topLayer2Background.addBGImage("bgCave21_T", "data/Atlas/Cave/CaveLayer2.pack");
		topLayer2Background.addEndImage("bgCave2End_T", "data/Atlas/Cave/CaveLayer2.pack");
		
		SceneManager.Scene().addEntity(topLayer2Background);

		topLayer3Background = new LoopingBackground(180.0f, 0, 0, true);
		topLayer3Background.addStartImage("bgCave3Start_T", "data/Atlas/Cave/CaveLayer3.pack");
		topLayer3Background.addBGImage("bgCave31_T", "data/Atlas/Cave/CaveLayer3.pack");
		topLayer3Background.addEndImage("bgCave3End_T", "data/Atlas/Cave/CaveLayer3.pack");
		
		SceneManager.Scene().addEntity(topLayer3Background);
	}
	
	@Override
	protected void levelEnd()
	{
		// Reverses levelStart's setLoop(false) for every Cloud and also sets each one active.
		for (BaseEntity cloud : SceneManager.Scene().getEntityType("Cloud"))
		{
			Cloud c = (Cloud)cloud;
			c.setLoop(true);
			c.setActive(true);
		}
	}
	
	@Override
	protected void createTopBlocks(float deltaTime)
	{
		int maxSizeTop = (int)position.y - 32; //32 is the wall size
		// A bound of zero or less becomes 1 for nextInt; position.y 96 gives 64, so lastYTop falls
		// in 0..63.
		if (maxSizeTop <= 0) maxSizeTop = 1;
		
		//find an initial position
		lastYTop = random.nextInt(maxSizeTop);
		
		if (controlWallTop != null) //if there are already some walls on display take the x of those
			prevXTop = (controlWallTop.getPosition().x);

		Wall prevTopWall = controlWallTop;
		
		// A plain wall overlaps the previous one by one unit. A spinner is moved further left by
		// GetSpeed()*deltaTime; for example, speed 300 and deltaTime 0.016 shift it 4.8 more.
		// getSize() reads controlWallTop even when the null check above skipped, so a control wall
		// must already exist.
		if (createTopSpinner == -1)
		{
			controlWallTop = LevelController.createTopWall(prevXTop + controlWallTop.getSize().x - 1.0f, lastYTop);
		}
		else
		{
			controlWallTop = LevelController.createTopSpinner(prevXTop + controlWallTop.getSize().x - theLevelController.GetSpeed() * deltaTime - 1.0f, lastYTop, createTopSpinner);
			// Resetting to -1 makes each spinner request apply to one wall only.
			createTopSpinner = -1;
		}
		
		// Linking both ways keeps the walls in a doubly linked chain in the order they were made.
		controlWallTop.setPreviousWall(prevTopWall);
		prevTopWall.setNextWall(controlWallTop);
		
		//create the block
		if (createBlocker != -1)
		{
			// Only 0 (still) and 1 (moving) make blockers; any other value is still cleared to -1
			// below.
			if (createBlocker == 0)
			{
				createStillBlockers();
			}
			if (createBlocker == 1)
			{
				createMovingBlockers();
			}
		
			createBlocker = -1;
		}
	}
	
	@Override
	protected void createBottomBlocks(float deltaTime)
	{
		//create bottom block
		int freeSpaceTop = (int)(position.y + (32*(scale.y+1))); //32 is the wall width x (number of scale+1)
		// Example: position.y 96 with scale.y 2 gives freeSpaceTop 96 + 96 = 192, and a camera
		// height of 480 leaves 288. nextInt throws IllegalArgumentException unless this bound is
		// positive.
		int maxSizeBottom = (int)(Renderer.getCameraSize().y - freeSpaceTop); 

		// Continuing the example, 480 - nextInt(288) - 172.8 truncates to 20..307, so lastYBottom
		// always sits at least 0.6*maxSizeBottom below the camera height.
		lastYBottom = (int)(Renderer.getCameraSize().y - random.nextInt(maxSizeBottom) - maxSizeBottom * 0.6);
		
		if (controlWallBottom != null) //if there are already some walls on display take the x of those
			prevXBottom = (controlWallBottom.getPosition().x);
		
		Wall prevBottomWall = controlWallBottom;
		
		if (createBottomSpinner == -1)
		{
			// Same placement rule as the top walls: a one-unit overlap, with spinners shifted back
			// by GetSpeed()*deltaTime.
			controlWallBottom = LevelController.createBottomWall(prevXBottom + controlWallBottom.getSize().x - 1.0f, lastYBottom);
		}
		else
		{
			controlWallBottom = (LevelController.createBottomSpinner(prevXBottom + controlWallBottom.getSize().x - theLevelController.GetSpeed() * deltaTime - 1.0f, lastYBottom, createBottomSpinner));
			createBottomSpinner = -1;
		}
		
		controlWallBottom.setPreviousWall(prevBottomWall);
		prevBottomWall.setNextWall(controlWallBottom);
	}
	
	@Override
	public void Delete()
	{
		super.Delete();
		
		// Skips the clear when levelStart never created the back layer.
		if (areaBackground != null)
			areaBackground.clear();
	}

}
