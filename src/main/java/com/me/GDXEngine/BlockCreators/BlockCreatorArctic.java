/*
 * Runs the arctic section of a level. The constructor builds four scrolling background layers,
 * adds them to the current scene, and turns off top and bottom block creation. Each frame, Update
 * runs the base class logic and then ends the layers in stages as the level controller's time left
 * falls below 100, 15 and 5. end() ends all four layers at once through levelEnd().
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.LoopingBackground;

import java.util.Random;

public class BlockCreatorArctic extends BlockCreator 
{
	/**
	 * The four layers built in createBackgrounds. Each is given a different first constructor
	 * argument (200, 150, 100, 50) and all share one layer name. These must be set before Update
	 * or levelEnd run.
	 */
	private LoopingBackground aLBPG;
	private LoopingBackground aLBPG1;
	private LoopingBackground aLBPG2;
	private LoopingBackground aLBPG3;
	private Random aRandom;
	
	public BlockCreatorArctic()
	{
		super("BlockCreatorArctic");
		
		createBackgrounds();
		
		// Places the creator 32 units in from the camera's right edge, at height 96.
		setPosition(Renderer.getCameraSize().x - 32,96);
		
		yTimer = 300;
		yChangeSpeed = 600.0f;
		
		// With no control walls, both block flags false and empty create methods below, this
		// section spawns no wall blocks.
		controlWallBottom = null;
		controlWallTop = null;
		
		hasTopBlocks = false;
		hasBottomBlocks = false;
		
		hasBegan = true;
		
		beginning = false;
		
		aRandom = new Random();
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
		
		// The checks are not exclusive and repeat every frame. With 10 time left, aLBPG2 and
		// aLBPG1 both get End() on each frame, while aLBPG and aLBPG3 wait until time left drops
		// below 5.
		if (theLevelController.getTimeLeft() < 100.0f)
		{
			aLBPG2.End();
		}
		if (theLevelController.getTimeLeft() < 15.0f)
		{
			aLBPG1.End();
		}
		if (theLevelController.getTimeLeft() < 5.0f)
		{
			aLBPG.End();
			aLBPG3.End();
		}
	}

	@Override
	protected void controlMovement(float dt) {
		
	}
	
	private void	createBackgrounds()
	{	
		aLBPG = new LoopingBackground(200.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG.setLayer("SectionBackGroundFurther");
		aLBPG.addStartImage("bgArctic1Start","data/Atlas/Arctic/ArcticLayer1.pack");
		aLBPG.addBGImage("bgArctic11", "data/Atlas/Arctic/ArcticLayer1.pack");
		aLBPG.addEndImage("bgArctic1End","data/Atlas/Arctic/ArcticLayer1.pack");
		SceneManager.Scene().addEntity(aLBPG);
		
		aLBPG1 = new LoopingBackground(150.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG1.setLayer("SectionBackGroundFurther");
		aLBPG1.addStartImage("bgArctic2Start","data/Atlas/Arctic/ArcticLayer2.pack");
		aLBPG1.addBGImage("bgArctic21","data/Atlas/Arctic/ArcticLayer2.pack");
		aLBPG1.addEndImage("bgArctic2End","data/Atlas/Arctic/ArcticLayer2.pack");
		SceneManager.Scene().addEntity(aLBPG1);
		
		aLBPG2 = new LoopingBackground(100.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG2.setLayer("SectionBackGroundFurther");
		aLBPG2.addStartImage("bgArctic3Start","data/Atlas/Arctic/ArcticLayer3.pack");
		aLBPG2.addBGImage("bgArctic31","data/Atlas/Arctic/ArcticLayer3.pack");
		aLBPG2.addEndImage("bgArctic3End","data/Atlas/Arctic/ArcticLayer3.pack");
		SceneManager.Scene().addEntity(aLBPG2);
		
		aLBPG3 = new LoopingBackground(50.0f, 0.0f, Renderer.getCameraSize().y);
		aLBPG3.setLayer("SectionBackGroundFurther");
		aLBPG3.addStartImage("bgArctic4Start","data/Atlas/Arctic/ArcticLayer4.pack");
		aLBPG3.addBGImage("bgArctic41","data/Atlas/Arctic/ArcticLayer4.pack");
		aLBPG3.addEndImage("bgArctic4End","data/Atlas/Arctic/ArcticLayer4.pack");
		SceneManager.Scene().addEntity(aLBPG3);
	}

	protected void levelEnd()
	{
		// Ends every layer whatever the time left; end() calls this after setting its flags.
		aLBPG.End();
		aLBPG1.End();
		aLBPG2.End();
		aLBPG3.End();
	}
}
