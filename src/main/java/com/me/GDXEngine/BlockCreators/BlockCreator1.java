/*
 * Sets up a cave section whose obstacle list holds still and moving blockers, placed one wall
 * width inside the right camera edge at height 96, and with no wall or point creation of its own.
 * At construction it builds six looping cave layers. levelStart adds a constant back layer and
 * stops every cloud looping. Update ends the layers as the level clock falls below 15 and then
 * below 5, and levelEnd restores looping and activity for each Cloud.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.AreaConstantBackGround;
import com.me.GDXEngine.Cloud;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.LoopingBackground;

public class BlockCreator1 extends BlockCreator
{
	private AreaConstantBackGround areaBackground;

	private LoopingBackground bottomLayer1Background;
	private LoopingBackground bottomLayer2Background;
	private LoopingBackground bottomLayer3Background;

	private LoopingBackground topLayer1Background;
	private LoopingBackground topLayer2Background;
	private LoopingBackground topLayer3Background;
	
	public BlockCreator1()
	{
		super("BlockCreator1");
				
		// x = camera width - 32 places the creator one wall width inside the right edge, and y is
		// 32*3 = 96.
		setPosition(Renderer.getCameraSize().x - 32, 32*3);
		
		// yTimer and yChangeSpeed are inherited fields, and among these three creators only this
		// one sets them.
		yTimer = 30;
		yChangeSpeed = 600.0f;
		
		// Only the two blocker kinds go into the inherited obstacleList; no spinner kinds are
		// added here.
		obstacleList.add(Obstacles.StillBlocker);
		obstacleList.add(Obstacles.MovingBlocker);
		createBackgrounds();
		
		doChangeBackground = true;
	}
	
	@Override
	protected void levelStart()
	{
		//add the constant background
		areaBackground = new AreaConstantBackGround("bgCave41", "data/Atlas/Cave/CaveLayer4.pack", 175.0f);
		// The start and end images come from the same pack as the repeating image passed to the
		// constructor above.
		areaBackground.addStartImage("bgCave4Start", "data/Atlas/Cave/CaveLayer4.pack");
		areaBackground.addEndImage("bgCave4End", "data/Atlas/Cave/CaveLayer4.pack");
		// Starting at x = camera width places the back layer at the right edge of the view.
		areaBackground.setPosition(Renderer.getCameraSize().x, 0);
		
		SceneManager.Scene().addEntity(areaBackground);
	
		//stop all the clouds from looping - last set of backgrounds
		for (BaseEntity cloud : SceneManager.Scene().getEntityType("Cloud"))
		{
			((Cloud)cloud).setLoop(false);
		}
	}
	
	@Override
	public void Update(float deltaTime)
	{
		super.Update(deltaTime);
		
		//turn off the backgrounds
		if (theLevelController.getTimeLeft() < 15)
		{
			// Layers 3 and 2 share the 15 threshold, so both end on the same frame, and End keeps
			// being called on every frame after that.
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
	
	private void createBackgrounds()
	{
		// Bottom layers are anchored at y = camera height and top layers at y 0 with the extra
		// true flag. Each layer goes into the scene as soon as its images are added.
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
	public void Delete()
	{
		super.Delete();
		
		// Skips the clear when levelStart never created the back layer.
		if (areaBackground != null)
			areaBackground.clear();
	}
}
