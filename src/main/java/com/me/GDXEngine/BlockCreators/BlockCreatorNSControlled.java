/*
 * Runs a cave stretch with walls on both sides. Six looping cave layers are built up front;
 * levelStart adds a constant backdrop and stops clouds looping, and levelEnd makes clouds loop and
 * show again. createTopBlocks and createBottomBlocks each choose a random height, place a new wall
 * just after the current control wall and link the two. Update ends layers in stages as time runs
 * out, and Delete clears the backdrop.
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

public class BlockCreatorNSControlled extends BlockCreator
{
	private AreaConstantBackGround aACBG;
	private LoopingBackground aLBPG;
	private LoopingBackground aLBPG1;
	private LoopingBackground aLBPG2;
	private LoopingBackground aLBPG3;
	private LoopingBackground aLBPG4;
	private LoopingBackground aLBPG5;
	
	public BlockCreatorNSControlled()
	{
		super("BlockCreatorNSControlled");
		setPosition(Renderer.getCameraSize().x - 32, 96);
		yTimer = 30;
		yChangeSpeed = 600;
		createBackgrounds();
		doChangeBackground = true;
	}

	
	@Override
	protected void levelStart()
	{
		aACBG = new AreaConstantBackGround("bgCave41", "data/Atlas/Cave/CaveLayer4.pack", 175);
		aACBG.addStartImage("bgCave4Start", "data/Atlas/Cave/CaveLayer4.pack");
		aACBG.addEndImage("bgCave4End", "data/Atlas/Cave/CaveLayer4.pack");
		aACBG.setPosition(Renderer.getCameraSize().x, 0);
		SceneManager.Scene().addEntity(aACBG);
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Cloud"))
		{
			((Cloud)aEnt).setLoop(false);
		}
	}

	public void Update(float delta)
	{
		super.Update(delta);
		// Both checks at 15 seconds left fire together, so four layers end then, and the remaining
		// two plus the backdrop end at 5. End() is called again on each frame once the time is
		// below a threshold.
		if (theLevelController.getTimeLeft() < 15)
		{
			aLBPG2.End();
			aLBPG5.End();
		}
		if (theLevelController.getTimeLeft() < 15)
		{
			aLBPG1.End();
			aLBPG4.End();
		}
		if (theLevelController.getTimeLeft() < 5)
		{
			aLBPG.End();
			aLBPG3.End();
			aACBG.End();
		}
	}
	
	private void createBackgrounds()
	{
		aLBPG = new LoopingBackground(200, 0, Renderer.getCameraSize().y);
		aLBPG.addStartImage("bgCave1Start_B","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG.addBGImage("bgCave11_B","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG.addEndImage("bgCave1End_B","data/Atlas/Cave/CaveLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG);
		aLBPG1 = new LoopingBackground(190, 0, Renderer.getCameraSize().y);
		aLBPG1.addStartImage("bgCave2Start_B","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG1.addBGImage("bgCave21_B","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG1.addEndImage("bgCave2End_B","data/Atlas/Cave/CaveLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG1);
		aLBPG2 = new LoopingBackground(180, 0, Renderer.getCameraSize().y);
		aLBPG2.addStartImage("bgCave3Start_B","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG2.addBGImage("bgCave31_B","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG2.addEndImage("bgCave3End_B","data/Atlas/Cave/CaveLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG2);
		aLBPG3 = new LoopingBackground(200, 0,0, true);
		aLBPG3.addStartImage("bgCave1Start_T","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG3.addBGImage("bgCave11_T","data/Atlas/Cave/CaveLayer1.pack");
		aLBPG3.addEndImage("bgCave1End_T","data/Atlas/Cave/CaveLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG3);
		aLBPG4 = new LoopingBackground(190, 0,0, true);
		aLBPG4.addStartImage("bgCave2Start_T","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG4.addBGImage("bgCave21_T","data/Atlas/Cave/CaveLayer2.pack");
		aLBPG4.addEndImage("bgCave2End_T","data/Atlas/Cave/CaveLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG4);
		aLBPG5 = new LoopingBackground(180, 0,0, true);
		aLBPG5.addStartImage("bgCave3Start_T","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG5.addBGImage("bgCave31_T","data/Atlas/Cave/CaveLayer3.pack");
		aLBPG5.addEndImage("bgCave3End_T","data/Atlas/Cave/CaveLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG5);
	}

	protected void createTopBlocks(float delta)
	{
		// The new top wall's y is random in [0, position.y); for example, a position.y of 96 gives
		// 0 to 95.
		int top = (int) position.y;
		int range = top;
		// nextInt needs a positive bound
		if (range <= 0)
			range = 1;
		lastYTop = aRandom.nextInt(range);
		if (controlWallTop != null)
		{
			prevXTop = controlWallTop.getPosition().x;
		}
		Wall previousControlWall = controlWallTop;
		// A value of -1 means no spinner was requested, so a plain wall follows. A spinner is
		// placed one frame's travel (speed × delta) further left, and the request is reset so that
		// each request makes one spinner. Both branches read the old controlWallTop's size before
		// it is replaced, so a control wall must already exist.
		if (createTopSpinner == -1)
		{
			controlWallTop = LevelController.createTopWall(prevXTop + controlWallTop.getSize().x - 1, lastYTop);
		}
		else
		{
			controlWallTop = LevelController.createTopSpinner(prevXTop + controlWallTop.getSize().x - (theLevelController.GetSpeed()  * delta) - 1, lastYTop, createTopSpinner);
			createTopSpinner  = -1;
		}
		// Links the new and old walls both ways, so the chain of top walls can be walked from
		// either end.
		controlWallTop.setPreviousWall(previousControlWall);
		previousControlWall.setNextWall(controlWallTop);
		// A pending blocker request, 0 for still blockers and 1 for moving ones, is served once
		// after a top wall is made and then cleared.
		if (createBlocker != -1)
		{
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

	protected void createBottomBlocks(float delta)
	{
		// bottom reduces to position.y + 32 × scale.y. For example, with position.y 96, scale.y 2
		// and a camera height of 480, range is 320 and lastYBottom = 480 - r - 192 for r in [0,
		// 320), so it runs from 288 down to -31.
		int bottom = (int) (position.y + (32.0f * (scale.y + 1))) - 32;
		int range = (int) (Renderer.getCameraSize().y - bottom);
		lastYBottom  =(int) (Renderer.getCameraSize().y  -aRandom.nextInt(range) - (range*0.6));
		if (controlWallBottom != null)
		{
			prevXBottom = controlWallBottom.getPosition().x;
		}
		// Same placement and linking as the top chain, without the blocker step.
		Wall previousControlWall = controlWallBottom;
		if (createBottomSpinner == -1)
		{
			controlWallBottom = LevelController.createBottomWall(prevXBottom + controlWallBottom.getSize().x - 1, lastYBottom);
		}
		else
		{
			controlWallBottom = LevelController.createBottomSpinner(prevXBottom + controlWallBottom.getSize().x - (theLevelController.GetSpeed()  * delta) - 1, lastYBottom, createBottomSpinner);
			createBottomSpinner  = -1;
		}
		controlWallBottom.setPreviousWall(previousControlWall);
		previousControlWall.setNextWall(controlWallBottom);
	}

	protected void levelEnd()
	{
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Cloud"))
		{
			Cloud aCloud = ((Cloud)aEnt);
			aCloud.setLoop(true);
			aCloud.setActive(true);
		}
	}

	@Override
	public void Delete()
	{
		super.Delete();
		// aACBG exists only after levelStart has run, hence the null check.
		if (aACBG != null)
		{
			aACBG.clear();
		}
	}
}
