/*
 * Builds a cave level in which the top and bottom walls get separate random heights, behind six
 * scrolling background layers and a constant-area background. The constructor creates the six
 * looping layers and adds them to the scene. levelStart then adds the area background and stops
 * clouds from looping, and levelEnd makes the clouds loop again. Update ends the layers in two
 * steps as the level's time left runs out. Delete clears the area background.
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

public class BlockCreatorNonSymetric extends BlockCreator {

	private LoopingBackground aLBPG, aLBPG1, aLBPG2, aLBPG3, aLBPG4, aLBPG5;
	private AreaConstantBackGround aACBG;

	public BlockCreatorNonSymetric() {
		super("BlockCreatorNonSymetric");

		setPosition(Renderer.getCameraSize().x - 32, 96);

		yTimer = 30;
		yChangeSpeed = 600;

		createBackgrounds();
		
		doChangeBackground = true;
	}

	@Override
	protected void levelStart() {

		// This is created at level start rather than in the constructor, and placed at x equal to
		// the camera width.
		aACBG = new AreaConstantBackGround("bgCave41", "data/Atlas/Cave/CaveLayer4.pack", 175);
		aACBG.addStartImage("bgCave4Start", "data/Atlas/Cave/CaveLayer4.pack");
		aACBG.addEndImage("bgCave4End", "data/Atlas/Cave/CaveLayer4.pack");
		aACBG.setPosition(Renderer.getCameraSize().x, 0);
		SceneManager.Scene().addEntity(aACBG);
		
		// Clouds stop looping for the length of the level; levelEnd turns looping back on and
		// reactivates them.
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Cloud")) {
			((Cloud) aEnt).setLoop(false);
		}
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);

		// The layers built with 180 and 190 end once less than 15 of time is left. End() is called
		// again on every later Update while that holds.
		if (theLevelController.getTimeLeft() < 15) {
			aLBPG2.End();
			aLBPG5.End();
		}
		if (theLevelController.getTimeLeft() < 15) {
			aLBPG1.End();
			aLBPG4.End();
		}
		// aACBG is only assigned in levelStart, so this branch needs levelStart to have run first.
		if (theLevelController.getTimeLeft() < 5) {
			aLBPG.End();
			aLBPG3.End();
			aACBG.End();
		}
	}

	/**
	 * Create the backgrounds.
	 */
	private void createBackgrounds() {

		// Each bottom (_B) layer is anchored at the camera height. Each top (_T) layer is anchored
		// at 0 with the extra true flag. Top and bottom layers pair up by atlas and first
		// argument: layer 1 with 200, layer 2 with 190 and layer 3 with 180.
		aLBPG = new LoopingBackground(200, 0, Renderer.getCameraSize().y);
		aLBPG.addStartImage("bgCave1Start_B", "data/Atlas/Cave/CaveLayer1.pack");
		aLBPG.addBGImage("bgCave11_B", "data/Atlas/Cave/CaveLayer1.pack");
		aLBPG.addEndImage("bgCave1End_B", "data/Atlas/Cave/CaveLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG);

		aLBPG1 = new LoopingBackground(190, 0, Renderer.getCameraSize().y);
		aLBPG1.addStartImage("bgCave2Start_B", "data/Atlas/Cave/CaveLayer2.pack");
		aLBPG1.addBGImage("bgCave21_B", "data/Atlas/Cave/CaveLayer2.pack");
		aLBPG1.addEndImage("bgCave2End_B", "data/Atlas/Cave/CaveLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG1);

		aLBPG2 = new LoopingBackground(180, 0, Renderer.getCameraSize().y);
		aLBPG2.addStartImage("bgCave3Start_B", "data/Atlas/Cave/CaveLayer3.pack");
		aLBPG2.addBGImage("bgCave31_B", "data/Atlas/Cave/CaveLayer3.pack");
		aLBPG2.addEndImage("bgCave3End_B", "data/Atlas/Cave/CaveLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG2);

		aLBPG3 = new LoopingBackground(200, 0, 0, true);
		aLBPG3.addStartImage("bgCave1Start_T", "data/Atlas/Cave/CaveLayer1.pack");
		aLBPG3.addBGImage("bgCave11_T", "data/Atlas/Cave/CaveLayer1.pack");
		aLBPG3.addEndImage("bgCave1End_T", "data/Atlas/Cave/CaveLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG3);

		aLBPG4 = new LoopingBackground(190, 0, 0, true);
		aLBPG4.addStartImage("bgCave2Start_T", "data/Atlas/Cave/CaveLayer2.pack");
		aLBPG4.addBGImage("bgCave21_T", "data/Atlas/Cave/CaveLayer2.pack");
		aLBPG4.addEndImage("bgCave2End_T", "data/Atlas/Cave/CaveLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG4);

		aLBPG5 = new LoopingBackground(180, 0, 0, true);
		aLBPG5.addStartImage("bgCave3Start_T", "data/Atlas/Cave/CaveLayer3.pack");
		aLBPG5.addBGImage("bgCave31_T", "data/Atlas/Cave/CaveLayer3.pack");
		aLBPG5.addEndImage("bgCave3End_T", "data/Atlas/Cave/CaveLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG5);

	}

	@Override
	protected void createTopBlocks(float dt) {
		// With a camera height of 480 the range is 80, so lastYTop falls in 0..79. nextInt throws
		// if the height is 320 or less.
		int range = (int) (Renderer.getCameraSize().y / 2 - 160);
		lastYTop = aRandom.nextInt(range);

		if (controlWallTop != null) {
			prevXTop = controlWallTop.getPosition().x;
		}

		// controlWallTop must be non-null here, because its size is read below even when the null
		// check above skipped.
		Wall previousControlWall = controlWallTop;

		if (createTopSpinner == -1) {
			// The x is the previous wall's x plus its width minus 1, so neighbouring walls overlap
			// by one unit.
			controlWallTop = LevelController.createTopWall(prevXTop + controlWallTop.getSize().x - 1, lastYTop);
		} else {
			// The spinner is also shifted left by speed*dt; for example, speed 300 and dt 0.016
			// move it 4.8 further. The request is then reset, so each request yields one spinner.
			controlWallTop = LevelController.createTopSpinner(prevXTop + controlWallTop.getSize().x - (theLevelController.GetSpeed() * dt) - 1, lastYTop, createTopSpinner);
			createTopSpinner = -1;
		}
		// These two calls link the new wall and the previous wall to each other in both
		// directions.
		controlWallTop.setPreviousWall(previousControlWall);
		previousControlWall.setNextWall(controlWallTop);

		// is a blocker ready to be created?
		if (createBlocker != -1) {
			if (createBlocker == 0)
				createStillBlockers();
			if (createBlocker == 1)
				createMovingBlockers();
			createBlocker = -1;
		}
	}

	@Override
	protected void createBottomBlocks(float dt) {
		// With a height of 480 the range is 48, giving lastYBottom from 417 to 464. This needs a
		// camera height above 384.
		int range = (int) (Renderer.getCameraSize().y / 2 - 192);
		lastYBottom = (int) Renderer.getCameraSize().y - aRandom.nextInt(range) - 16;

		if (controlWallBottom != null) {
			prevXBottom = controlWallBottom.getPosition().x;
		}
		Wall previousControlWall = controlWallBottom;
		if (createBottomSpinner == -1) {
			controlWallBottom = LevelController.createBottomWall(prevXBottom + controlWallBottom.getSize().x - 1, lastYBottom);
		} else {
			controlWallBottom = LevelController.createBottomSpinner(prevXBottom + controlWallBottom.getSize().x - (theLevelController.GetSpeed() * dt) - 1, lastYBottom, createBottomSpinner);
			createBottomSpinner = -1;
		}
		controlWallBottom.setPreviousWall(previousControlWall);
		previousControlWall.setNextWall(controlWallBottom);
	}

	@Override
	protected void levelEnd() {
		
		for (BaseEntity aEnt: SceneManager.Scene().getEntityType("Cloud")) {
			Cloud aCloud = (Cloud) aEnt;
			aCloud.setLoop(true);
			aCloud.setActive(true);
		}
	}

	@Override
	public void Delete() {
		super.Delete();
		// This null check is needed because aACBG only exists after levelStart.
		if (aACBG != null) {
			aACBG.clear();
		}
	}

}
