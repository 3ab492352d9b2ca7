/*
 * Runs the industrial stretch of the level. The constructor builds five scrolling background
 * layers and sets the inherited spawning fields so that pistons are the only obstacle, spaced by
 * 550, with no top or bottom walls. Update runs the base logic and switches off looping on every
 * cloud entity once, on its first call. It then ends background layers in two stages as the
 * level's remaining time drops. end() marks the creator as ended and ends all five layers at once.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.Cloud;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LoopingBackground;

import java.util.Random;

public class BlockCreatorIndustrial extends BlockCreator
{
	private LoopingBackground aLBPG;
	private LoopingBackground aLBPG1;
	private LoopingBackground aLBPG2;
	private LoopingBackground aLBPG3;
	private LoopingBackground aLBPG4;
	/**
	 * Guards the cloud pass in Update so that it runs only on the first frame instead of every
	 * frame.
	 */
	private boolean hasClouded = false;
	private Random aRandom;

	public BlockCreatorIndustrial()
	{
		super("BlockCreatorIndustrial");
		createBackgrounds();
		setPosition(Renderer.getCameraSize().x - 32, 96);
		yTimer = 300;
		yChangeSpeed = 600;
		controlWallBottom = null;
		controlWallTop = null;
		hasTopBlocks = false;
		hasBottomBlocks = false;
		hasBegan = true;
		beginning = false;
		obstacleDistance = 550;
		aRandom = new Random();
		obstacleList.add(Obstacles.Piston);
		GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats","Industrial Began", null);
	}

	protected void createTopBlocks(float delta)
	{
	}

	protected void createBottomBlocks(float delta)
	{
	
	}

	public void end()
	{
		hasEnded = true;
		ending = true;
		levelEnd();
	}

	public void Update(float delta)
	{
		super.Update(delta);
		if (!hasClouded)
		{
			for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Cloud"))
			{
				((Cloud)aEnt).setLoop(false);
			}
			hasClouded = true;
		}
		// Below 25 seconds left, the first two layers end and ending is set, the same flag that
		// end() sets. Both checks repeat each frame, so End() is called again on every frame once
		// the time is under a threshold.
		if (theLevelController.getTimeLeft() < 25)
		{
			aLBPG.End();
			aLBPG1.End();
			ending = true;
		}
		if (theLevelController.getTimeLeft() < 10)
		{
			aLBPG2.End();
			aLBPG3.End();
			aLBPG4.End();
		}
	}
	

	protected void controlMovement(float delta)
	{
		
	}

	private void createBackgrounds()
	{
		// pistonSpeed is the inherited speed for the piston obstacles, set here alongside the
		// backgrounds.
		pistonSpeed = 200;
		aLBPG = new LoopingBackground(200, 0, Renderer.getCameraSize().y);
		aLBPG.setLayer("SectionBackGroundFurther");
		aLBPG.addStartImage("bgIndustrial1Start","data/Atlas/Industrial/IndustrialLayer1.pack");
		aLBPG.addBGImage("bgIndustrial11_B","data/Atlas/Industrial/IndustrialLayer1.pack");
		aLBPG.addEndImage("bgIndustrial1End_B","data/Atlas/Industrial/IndustrialLayer1.pack");
		aLBPG.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG);
		// Shares the start image and atlas of the layer above, but uses the _T tile and end image
		// where that layer uses _B. It is also built with 31 as its third argument instead of the
		// camera height.
		aLBPG1 = new LoopingBackground(200, 0, 31);
		aLBPG1.setLayer("SectionBackGroundFurther");
		aLBPG1.addStartImage("bgIndustrial1Start","data/Atlas/Industrial/IndustrialLayer1.pack");
		aLBPG1.addBGImage("bgIndustrial11_T","data/Atlas/Industrial/IndustrialLayer1.pack");
		aLBPG1.addEndImage("bgIndustrial1End_T","data/Atlas/Industrial/IndustrialLayer1.pack");
		aLBPG1.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG1);
		// This layer and the next each cycle four background tiles, added in order from the same
		// atlas, where the other layers add one.
		aLBPG2 = new LoopingBackground(200, 0, Renderer.getCameraSize().y);
		aLBPG2.setLayer("SectionBackGroundFurther");
		aLBPG2.addStartImage("bgIndustrial2Start","data/Atlas/Industrial/IndustrialLayer2.pack");
		aLBPG2.addBGImage("bgIndustrial2_Tile1","data/Atlas/Industrial/IndustrialLayer2.pack");
		aLBPG2.addBGImage("bgIndustrial2_Tile2","data/Atlas/Industrial/IndustrialLayer2.pack");
		aLBPG2.addBGImage("bgIndustrial2_Tile3","data/Atlas/Industrial/IndustrialLayer2.pack");
		aLBPG2.addBGImage("bgIndustrial2_Tile4","data/Atlas/Industrial/IndustrialLayer2.pack");
		aLBPG2.addEndImage("bgIndustrial2End","data/Atlas/Industrial/IndustrialLayer2.pack");
		aLBPG2.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG2);
		aLBPG3 = new LoopingBackground(200, 0, Renderer.getCameraSize().y);
		aLBPG3.setLayer("SectionBackGroundFurther");
		aLBPG3.addStartImage("bgIndustrial3Start","data/Atlas/Industrial/IndustrialLayer3.pack");
		aLBPG3.addBGImage("bgIndustrial3_Tile1","data/Atlas/Industrial/IndustrialLayer3.pack");
		aLBPG3.addBGImage("bgIndustrial3_Tile2","data/Atlas/Industrial/IndustrialLayer3.pack");
		aLBPG3.addBGImage("bgIndustrial3_Tile3","data/Atlas/Industrial/IndustrialLayer3.pack");
		aLBPG3.addBGImage("bgIndustrial3_Tile4","data/Atlas/Industrial/IndustrialLayer3.pack");
		aLBPG3.addEndImage("bgIndustrial3End","data/Atlas/Industrial/IndustrialLayer3.pack");
		aLBPG3.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG3);
		aLBPG4 = new LoopingBackground(200, 0, Renderer.getCameraSize().y);
		aLBPG4.setLayer("SectionBackGroundFurther");
		aLBPG4.addStartImage("bgIndusrial4Start","data/Atlas/Industrial/IndustrialLayer4.pack");
		aLBPG4.addBGImage("bgIndusrial41","data/Atlas/Industrial/IndustrialLayer4.pack");
		aLBPG4.addEndImage("bgIndusrial4End","data/Atlas/Industrial/IndustrialLayer4.pack");
		aLBPG4.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG4);
	}

	/**
	 * Ends every layer. It is called from end() after hasEnded and ending are set.
	 */
	protected void levelEnd()
	{
		aLBPG.End();
		aLBPG1.End();
		aLBPG2.End();
		aLBPG3.End();
		aLBPG4.End();
	}

	@Override
	public void Delete()
	{
		super.Delete();

	}
}
