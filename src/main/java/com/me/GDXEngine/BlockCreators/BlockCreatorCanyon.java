/*
 * Runs the canyon section of a level. The constructor builds four scrolling background layers,
 * adds them to the scene, and registers mines as the only obstacle type, with no wall blocks.
 * Update runs the base class logic, then drops a background mine about every half second while the
 * level moves. It also ends the layers in stages as time left falls below 15 and 5. end() and
 * levelEnd() end them all at once.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LoopingBackground;

import java.util.Random;

public class BlockCreatorCanyon extends BlockCreator 
{
	private LoopingBackground aLBPG;
	private LoopingBackground aLBPG1;
	private LoopingBackground aLBPG2;
	private LoopingBackground aLBPG3;
	private float mineTime;
	private float mineTimer;
	private Random aRandom;
	
	public BlockCreatorCanyon()
	{
		super("BlockCreatorCanyon");
		
		
		createBackgrounds();
		
		setPosition(Renderer.getCameraSize().x - 32,96);
		
		yTimer = 300;
		yChangeSpeed = 600.0f;
		
		// Mines are the only obstacle type this section adds to the inherited obstacleList, with
		// an obstacleDistance of 300.
		obstacleList.add(Obstacles.Mine);
		
		controlWallBottom = null;
		controlWallTop = null;
		
		hasTopBlocks = false;
		hasBottomBlocks = false;
		
		hasBegan = true;
		
		beginning = false;
		// mineTime builds up frame time toward mineTimer, so a value of 0.5 means one background
		// mine roughly every half second.
		mineTime = 0.0f;
		mineTimer = 0.5f;
		
		obstacleDistance = 300;
		
		aRandom = new Random();
		
		// Reports a "Canyon Began" event through GameController.theGoogleFunctions each time a
		// canyon creator is constructed.
		GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Canyon Began", null);
	}
	
	@Override
	protected void	createTopBlocks(float dt){}
	
	@Override
	protected void	createBottomBlocks(float dt){}

	@Override
	public void	end()
	{
		hasEnded = true;
		ending = true;
		
		levelEnd();
	}
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);
		
		// Mines spawn only while the section is not ending and the level speed is nonzero.
		if(!ending && theLevelController.GetSpeed() != 0)
		{
			if (mineTime < mineTimer)
			{
				mineTime += 1.0f * dt;
			}
			else
			{
				// The remainder keeps the overshoot rather than zeroing it: mineTime 0.52 with
				// mineTimer 0.5 becomes 0.02, so the average spacing stays near 0.5. The mine
				// appears 32 units past the right edge at a random y in [0, camera height - 100),
				// for example 0 to 379 for a height of 480. A camera height of 100 or less makes
				// nextInt throw.
				mineTime = mineTime % mineTimer;
				LevelController.createBGMine(Renderer.getCameraSize().x + 32,
												aRandom.nextInt((int) (Renderer.getCameraSize().y - 100)));
			}
		}
		// aLBPG1 ends first, below 15 time left, and the other three follow below 5. Both checks
		// run again on every frame once true.
		if (theLevelController.getTimeLeft() < 15.0f)
		{
			aLBPG1.End();
		}
		if (theLevelController.getTimeLeft() < 5.0f)
		{
			aLBPG.End();
			aLBPG3.End();
			aLBPG2.End();
		}

	}

	@Override
	protected void controlMovement(float dt) {
		
	}
	
	private void	createBackgrounds()
	{	
		aLBPG = new LoopingBackground(200.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG.setLayer("SectionBackGroundFurther");
		aLBPG.addStartImage("bgCanyon1Start","data/Atlas/Canyon/CanyonLayer1.pack");
		aLBPG.addBGImage("bgCanyon11", "data/Atlas/Canyon/CanyonLayer1.pack");
		aLBPG.addEndImage("bgCanyon1End","data/Atlas/Canyon/CanyonLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG);
		
		aLBPG1 = new LoopingBackground(150.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG1.setLayer("SectionBackGroundFurther");
		aLBPG1.addStartImage("bgCanyon2Start","data/Atlas/Canyon/CanyonLayer2.pack");
		aLBPG1.addBGImage("bgCanyon21","data/Atlas/Canyon/CanyonLayer2.pack");
		aLBPG1.addEndImage("bgCanyon2End","data/Atlas/Canyon/CanyonLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG1);
		
		aLBPG2 = new LoopingBackground(100.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG2.setLayer("SectionBackGroundFurther");
		aLBPG2.addStartImage("bgCanyon3Start","data/Atlas/Canyon/CanyonLayer3.pack");
		aLBPG2.addBGImage("bgCanyon31","data/Atlas/Canyon/CanyonLayer3.pack");
		// This layer cycles two middle images instead of one.
		aLBPG2.addBGImage("bgCanyon32","data/Atlas/Canyon/CanyonLayer3.pack");
		aLBPG2.addEndImage("bgCanyon3End","data/Atlas/Canyon/CanyonLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG2);
		
		aLBPG3 = new LoopingBackground(50.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG3.setLayer("SectionBackGroundFurther");
		aLBPG3.addStartImage("bgCanyon4Start","data/Atlas/Canyon/CanyonLayer4.pack");
		aLBPG3.addBGImage("bgCanyon41","data/Atlas/Canyon/CanyonLayer4.pack");
		aLBPG3.addEndImage("bgCanyon4End","data/Atlas/Canyon/CanyonLayer4.pack");
		SceneManager.Scene().addEntity(aLBPG3);
	}

	protected void levelEnd()
	{
		aLBPG.End();
		aLBPG1.End();
		aLBPG2.End();
		aLBPG3.End();
	}
	
	public void	Delete()
	{
		super.Delete();
	}
	
}
