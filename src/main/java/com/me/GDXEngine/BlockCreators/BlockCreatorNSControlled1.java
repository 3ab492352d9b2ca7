/*
 * Drives a cave stretch of the wall generator. The constructor builds six scrolling cave layers
 * and adds moving blockers to the obstacle pool. levelStart adds a constant cave backdrop and
 * stops clouds from looping, and levelEnd makes them loop again. The block methods place each new
 * top or bottom wall right after the current control wall, jittered within a band of randomAmount
 * derived from position and scale, and chain it into the previous/next wall links. Update ends the
 * background layers in two steps as the level timer runs down, and Delete clears the backdrop if
 * levelStart created it.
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

public class BlockCreatorNSControlled1 extends BlockCreator
{
	/**
	 * Created only in levelStart, so it stays null until the level starts; Delete checks for that,
	 * Update does not.
	 */
	private AreaConstantBackGround aACBG;
	private LoopingBackground aLBPG;
	private LoopingBackground aLBPG1;
	private LoopingBackground aLBPG2;
	private LoopingBackground aLBPG3;
	private LoopingBackground aLBPG4;
	private LoopingBackground aLBPG5;
	/**
	 * Height of the random band used for new wall y values; ending walls use a quarter of it (10)
	 * as their own jitter.
	 */
	private int randomAmount = 40;
	
	public BlockCreatorNSControlled1()
	{
		super("BlockCreatorNSControlled1");
		
		// Initially 32 left of the camera's right edge at height 96, which makes the first top
		// band 56 to 95 (see createTopBlocks).
		this.setPosition(Renderer.getCameraSize().x-32,96);
		this.yTimer = 30;
		this.yChangeSpeed = 600;
		
		obstacleList.add(Obstacles.MovingBlocker);	
		
		this.createBackgrounds();
		
		this.doChangeBackground = true;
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
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);
		// The 180 and 190 speed layers end once time left is below 15, and End is called again on
		// each later frame.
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
		
		// Below 5 the 200 speed pair and the constant backdrop end; aACBG is only set by
		// levelStart, so that must have run by then.
		if(theLevelController.getTimeLeft()<5)
		{
			aLBPG.End();
			aLBPG3.End();
			aACBG.End();
		}
	}
	
	/**
	 * Three bottom layers are anchored at camera height, and three top layers use y 0 and the
	 * extra flag. Each top/bottom pair shares an atlas and a speed.
	 */
	private void createBackgrounds()
	{
		// Speeds fall 200, 190, 180 across the three top/bottom pairs, and Update ends the 180 and
		// 190 pairs before the 200 pair.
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
	protected void createTopBlocks(float dt)
	{
		// Algebraically this is just randomAmount (40), so lastYTop lands in position.y - 40 to
		// position.y - 1; at position.y 96 that is 56 to 95.
		int range = (int) (position.y - (position.y-randomAmount));
		if(range<0)
		{
			range = 1;
		}
		lastYTop = (int) (position.y - randomAmount + aRandom.nextInt(range));
		
		// The current control wall's x is the anchor; its size is read below, so a control wall
		// must already exist when this runs.
		if(controlWallTop != null)
		{
			prevXTop = controlWallTop.getPosition().x;
		}			
		Wall previousControlWall = controlWallTop;
		// -1 means no spinner is requested. A plain wall starts one unit before the previous wall
		// ends so no gap opens; a spinner is pulled back a further GetSpeed()*dt, one frame of
		// scrolling, and the request is reset so only one spinner is made.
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
		// Doubly links the new wall with the one it follows.
		controlWallTop.setPreviousWall(previousControlWall);
		previousControlWall.setNextWall(controlWallTop);	
		
		// A pending blocker request, 0 for still and 1 for moving, is served once alongside the
		// top wall and then cleared.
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
		// Works out to position.y + 32*scale.y, truncated; position.y 96 with scale.y 2 gives
		// bottom 160.
		int bottom = (int) (position.y + (32*(scale.y+1)))-32;
		
		// range is again randomAmount, so lastYBottom = bottom + 24 minus 0 to 39, i.e. bottom -
		// 15 to bottom + 24; with bottom 160 that is 145 to 184.
		int range = (bottom+randomAmount)-bottom;
		lastYBottom = (bottom+randomAmount)-aRandom.nextInt(range) - 16;
		
		if(controlWallBottom != null)
		{
			prevXBottom = controlWallBottom.getPosition().x;
		}	
		
		Wall previousControlWall = controlWallBottom;
		// Same spacing as the top: one unit of overlap for a wall, plus one frame's travel for a
		// spinner.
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
	protected void createEndingBlocksTop()
	{
		// Ending walls step a fixed 31 instead of the previous wall's width, and both the new and
		// previous wall are null-checked before linking.
		if(controlWallTop != null)
		{
			prevXTop = controlWallTop.getPosition().x;	
		}
		Wall previousControlWall = controlWallTop;
		// Each ending wall is offset by 0 to 9 (randomAmount / 4) from the same lastYTop, which is
		// not updated here.
		controlWallTop = LevelController.createTopWall(
			prevXTop + 31,
			lastYTop+aRandom.nextInt(randomAmount / 4));
		if (controlWallTop != null)
		{  
			controlWallTop.setPreviousWall(previousControlWall);	
			if(previousControlWall != null )
			{
				previousControlWall.setNextWall(controlWallTop);	
			}		
		}
	}
	
	@Override
	protected void createEndingBlocksBottom()
	{
		if(controlWallBottom != null)
		{
			prevXBottom = controlWallBottom.getPosition().x;	
		}
		
		Wall previousControlWall = controlWallBottom;
		// Mirror of the top ending, except y is lastYBottom minus 0 to 9.
		controlWallBottom =	LevelController.createBottomWall(
			prevXBottom + 31,
			lastYBottom-aRandom.nextInt(randomAmount / 4));			
		
		if (controlWallBottom != null)
		{
			controlWallBottom.setPreviousWall(previousControlWall);
			if (previousControlWall != null)
			{
				previousControlWall.setNextWall(controlWallBottom);
			}
		}
	}
	
	@Override
	protected void levelEnd()
	{		
		// Reverses levelStart: clouds loop again and are reactivated.
		for(BaseEntity aEnt : SceneManager.Scene().getEntityType("Cloud"))
		{
			Cloud aCloud = (Cloud) aEnt;
			aCloud.setLoop(true);
			aCloud.setActive(true);
		}
	}
	
	@Override
	public void Delete()
	{
		super.Delete();
		// aACBG is null if levelStart never ran.
		if(aACBG != null)
		{
			aACBG.clear();
		}
	}
}
