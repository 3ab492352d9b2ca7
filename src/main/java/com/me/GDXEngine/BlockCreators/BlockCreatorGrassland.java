/*
 * Runs the grassland stretch of the level. The constructor builds four scrolling background layers
 * and sets the inherited spawning fields so that turbines are the only obstacle and no top or
 * bottom walls are made. Each Update runs the base logic first. Then, while not ending and the
 * level is moving, it spawns a background turbine at a fixed interval and sometimes a flock of
 * birds. The layers end in stages as time runs out, and end() stops all four at once.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LoopingBackground;
import com.me.GDXEngine.Obstacles.Turbines.BGBird;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class BlockCreatorGrassland extends BlockCreator
{
	private LoopingBackground aLBPG;
	private LoopingBackground aLBPG1;
	private LoopingBackground aLBPG2;
	private LoopingBackground aLBPG3;
	private float bgTurbineSpeed;
	private Random aRandom;
	/**
	 * bgTime accumulates frame time, and bgTimer is the interval between background spawns.
	 * Starting bgTime at -1 delays the first spawn to about 1 + 1.5 = 2.5 seconds.
	 */
	private float bgTime;
	private float bgTimer;

	public BlockCreatorGrassland()
	{
		super("BlockCreatorGrassland");
		createBackgrounds();
		setPosition(Renderer.getCameraSize().x - 32, 96);
		yTimer = 300;
		yChangeSpeed = 600;
		obstacleList.add(Obstacles.Turbine);
		controlWallBottom = null;
		controlWallTop = null;
		hasTopBlocks = false;
		hasBottomBlocks = false;
		hasBegan = true;
		beginning = false;
		obstacleDistance = 700;
		aRandom = new Random();
		bgTime = -1;
		bgTimer = 1.5f;
		GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats","Grassland Began", null);
	}

	@Override
	protected void createTopBlocks(float delta)
	{
		
	}

	@Override
	protected void createBottomBlocks(float delta)
	{
	
	}

	@Override
	public void end()
	{
		hasEnded = true;
		ending = true;
		levelEnd();
	}

	@Override
	public void Update(float delta)
	{
		super.Update(delta);	
		if (!ending && theLevelController.GetSpeed() != 0)
		{
			
			if (bgTime < bgTimer)
			{
				bgTime += 1 * delta;
			}
			else
			{
				// Keeps the overshoot instead of resetting to zero, so the interval does not
				// drift: with bgTime at 1.52, the next cycle starts from 0.02.
				bgTime %= bgTimer;
				if (theLevelController.GetSpeed() != 0)
				LevelController.createBGTurbine(Renderer.getCameraSize().x+32, Renderer.getCameraSize().y-50, bgTurbineSpeed);
				// A roll of 0 out of 0–4 gives a one-in-five chance per spawn of ten birds. They
				// are placed 20 apart, from 10 to 190 past the camera width, at random heights
				// below the camera height minus 200.
				int bird = aRandom.nextInt(5);
				if (bird == 0)
				{
					for (int i = 0; i < 10; i++)
					{
					BGBird aBird = PoolController.createBGBird();
					aBird.setPosition(Renderer.getCameraSize().x + 10 + i * 20, aRandom.nextInt((int) Renderer.getCameraSize().y - 200));
					}
				}
			}
		}
		// These checks run every frame, so End() is called again on each frame once the time is
		// under a threshold. The second layer ends at 15 seconds left and the rest at 5.
		if (theLevelController.getTimeLeft() < 15)
		{
			aLBPG1.End();
		}
		if (theLevelController.getTimeLeft() < 5)
		{
			aLBPG.End();
			aLBPG3.End();
			aLBPG2.End();
		}
	}

	@Override
	protected void controlMovement(float delta)
	{
		
	}

	private void createBackgrounds()
	{
		// turbineSpeed is the inherited speed for obstacle turbines. bgTurbineSpeed, set below, is
		// what Update passes to the background turbines.
		turbineSpeed = 200;
		aLBPG = new LoopingBackground(200, 0, Renderer.getCameraSize().y);
		aLBPG.setLayer("SectionBackGroundFurther");
		aLBPG.addStartImage("bgGrasslands1Start","data/Atlas/Grasslands/GrassLayer1.pack");
		aLBPG.addBGImage("bgGrasslands11","data/Atlas/Grasslands/GrassLayer1.pack");
		aLBPG.addEndImage("bgGrasslands1End","data/Atlas/Grasslands/GrassLayer1.pack");
		aLBPG.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG);
		aLBPG1 = new LoopingBackground(150, 0, Renderer.getCameraSize().y);
		aLBPG1.setLayer("SectionBackGroundFurther");
		aLBPG1.addStartImage("bgGrasslands2Start","data/Atlas/Grasslands/GrassLayer2.pack");
		aLBPG1.addBGImage("bgGrasslands21","data/Atlas/Grasslands/GrassLayer2.pack");
		aLBPG1.addEndImage("bgGrasslands2End","data/Atlas/Grasslands/GrassLayer2.pack");
		aLBPG1.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG1);
		bgTurbineSpeed = 100;
		aLBPG2 = new LoopingBackground(100, 0, Renderer.getCameraSize().y);
		aLBPG2.setLayer("SectionBackGroundFurther");
		aLBPG2.addStartImage("bgGrasslands3Start","data/Atlas/Grasslands/GrassLayer3.pack");
		aLBPG2.addBGImage("bgGrasslands31","data/Atlas/Grasslands/GrassLayer3.pack");
		aLBPG2.addEndImage("bgGrasslands3End","data/Atlas/Grasslands/GrassLayer3.pack");
		aLBPG2.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG2);
		aLBPG3 = new LoopingBackground(50, 0, Renderer.getCameraSize().y);
		aLBPG3.setLayer("SectionBackGroundFurther1");
		aLBPG3.addStartImage("bgGrasslands4Start","data/Atlas/Grasslands/GrassLayer4.pack");
		aLBPG3.addBGImage("bgGrasslands41","data/Atlas/Grasslands/GrassLayer4.pack");
		aLBPG3.addEndImage("bgGrasslands4End","data/Atlas/Grasslands/GrassLayer4.pack");
		aLBPG3.setDivideFactor(2);
		SceneManager.Scene().addEntity(aLBPG3);
	}

	protected void levelEnd()
	{
		aLBPG.End();
		aLBPG1.End();
		aLBPG2.End();
		aLBPG3.End();
	}
	
	@Override
	public void Delete()
	{
		super.Delete();
	}
}
