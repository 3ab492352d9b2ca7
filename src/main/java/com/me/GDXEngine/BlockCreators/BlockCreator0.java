/*
 * Runs a cave section: at construction it builds six looping cave layers and sets a tall gap
 * scale, and levelStart adds a constant back layer, stops cloud looping and starts a
 * TutorialChainController. Update ends the layers in two stages as the level clock runs down. The
 * overridden create methods pick random heights for the next top and bottom walls, link each new
 * wall to the one before it, and make a point pickup on roughly 70% of calls. Spinner and blocker
 * requests arrive through the inherited createTopSpinner, createBottomSpinner and createBlocker
 * flags, which are reset to -1 after one use.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.AreaConstantBackGround;
import com.me.GDXEngine.Cloud;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LoopingBackground;
import com.me.GDXEngine.TakeoffObjects.TutorialChainController;
import com.me.GDXEngine.Wall;

import java.util.Random;

public class BlockCreator0 extends BlockCreator
{
	private AreaConstantBackGround areaBackground;
	
	private LoopingBackground bottomLayer1Background;
	private LoopingBackground bottomLayer2Background;
	private LoopingBackground bottomLayer3Background;

	private LoopingBackground topLayer1Background;
	private LoopingBackground topLayer2Background;
	private LoopingBackground topLayer3Background;
	
	/**
	 * Shared by createPoint, createTopBlocks and createBottomBlocks for the point chance and the
	 * random wall heights.
	 */
	Random random;
	
	public BlockCreator0()
	{
		super("BlockCreator0");
		random = new Random();
		createBackgrounds();
		
		doChangeBackground = true;
		
		// createBottomBlocks reserves 32*(scale.y+1) above position.y, which with this value of 10
		// is 352.
		scale.y = 10;
	}
	
	@Override
	public void Update(float deltaTime)
	{
		super.Update(deltaTime);
		
		// End is called again on every frame while a condition holds, not just once. Layers 3 and
		// 2 share the 15 threshold, so both end on the same frame, and layer 1 follows below 5.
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
		
			// areaBackground is assigned only in levelStart, so this check covers a clock that
			// drops below 5 before levelStart has run.
			if (areaBackground != null)
			{
				areaBackground.End();
			}
		}
	}
	
	@Override
	protected void levelStart()
	{
		// The back layer starts at x = camera width, y 0, with a first argument of 175, against
		// the 180 to 200 passed to the looping layers.
		areaBackground = new AreaConstantBackGround("bgCave41", "data/Atlas/Cave/CaveLayer4.pack", 175.0f);
		areaBackground.addStartImage("bgCave4Start", "data/Atlas/Cave/CaveLayer4.pack");
		areaBackground.addEndImage("bgCave4End", "data/Atlas/Cave/CaveLayer4.pack");
		areaBackground.setPosition(Renderer.getCameraSize().x, 0);
		
		SceneManager.Scene().addEntity(areaBackground);
	
		//stop all the clouds from looping - last set of backgrounds
		for (BaseEntity cloud : SceneManager.Scene().getEntityType("Cloud"))
		{
			((Cloud)cloud).setLoop(false);
		}
		
		// Started on every levelStart with no tutorial setting checked; the instance is not kept
		// in a field.
		new TutorialChainController();
	}
	
	private void createBackgrounds()
	{
		// Bottom layers are anchored at y = camera height and top layers at y 0 with the extra
		// true flag. The first argument falls from 200 to 190 to 180 for layers 1 to 3, and each
		// layer takes its start, repeating and end images from one pack.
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
		// Undoes levelStart's setLoop(false) on every Cloud entity and also sets each one active.
		for (BaseEntity cloud : SceneManager.Scene().getEntityType("Cloud"))
		{
			Cloud c = (Cloud)cloud;
			c.setLoop(true);
			c.setActive(true);
		}
	}
	@Override
	protected void createPoint()
	{
		// nextFloat returns a value in [0, 1), so values from 0.3 up, about 70% of calls, make a
		// point.
		if (random.nextFloat() >= 0.3)
		{
			// The point appears at the right camera edge, half of getYScale()*32 above position.y;
			// a y-scale of 10 gives 10*32/2 = 160.
			LevelController.createPoint(Renderer.getCameraSize().x, position.y + (getYScale() * 32.0f) / 2.0f);
		}
	}
	
	@Override
	protected void createTopBlocks(float deltaTime)
	{
		// A result of zero or less becomes 1 so nextInt gets a positive bound. For example,
		// position.y 96 gives a bound of 64, so lastYTop falls in 0..63.
		int maxSizeTop = (int)position.y - 32;
		if (maxSizeTop <= 0) maxSizeTop = 1;
		
		lastYTop = random.nextInt(maxSizeTop);
		
		// When controlWallTop is null, prevXTop keeps its earlier value, but getSize() below still
		// reads controlWallTop, so a control wall must already exist.
		if (controlWallTop != null)
			prevXTop = (controlWallTop.getPosition().x);
		
		Wall prevTopWall = controlWallTop;
		
		// A plain wall goes at prevXTop plus the previous wall's width minus 1, overlapping it by
		// one unit. A spinner is moved further left by GetSpeed()*deltaTime; for example, speed
		// 300 and deltaTime 0.016 shift it 4.8 more.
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
		int freeSpaceTop = (int)(position.y + (32*(scale.y+1)));
		// Example: position.y 96 with scale.y 10 gives freeSpaceTop 448, and a camera height of
		// 800 leaves maxSizeBottom 352. nextInt throws IllegalArgumentException unless this bound
		// is positive, so the camera must be taller than freeSpaceTop.
		int maxSizeBottom = (int)(Renderer.getCameraSize().y - freeSpaceTop);

		// Continuing the example, 800 - nextInt(352) - 211.2 truncates to 237..588, so lastYBottom
		// always sits at least 0.6*maxSizeBottom below the camera height.
		lastYBottom = (int)(Renderer.getCameraSize().y - random.nextInt(maxSizeBottom) - maxSizeBottom * 0.6); 
		
		if (controlWallBottom != null)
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
