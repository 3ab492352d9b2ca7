/*
 * Runs a round of play: SceneBegin creates a LevelController, stops the menu music and covers the
 * screen with a black sprite that Update fades out. SceneEnd clears and deletes the controller and
 * stops the round's music.
 */
package com.me.GDXEngine.Scenes;

import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LevelController;

public class GameScene extends Scene
{
	private LevelController theWallController; 
	private RenderableEntity fadeSprite;
	/**
	 * Reset in SceneBegin so the fade plays again each time the scene is entered.
	 */
	boolean doneFading = false;
	
	public GameScene()
	{
		super("GameScene");
	}
	
	
	@Override
	public void SceneBegin()
	{	
		doneFading = false;
		
		//make fade sprite
		fadeSprite = new RenderableEntity("Fade");
    	fadeSprite.createFromSprite("Fade", "data/bgBlack.png");
		
		fadeSprite.setAlpha(1.0f);
		fadeSprite.setLayer("PauseMenu");
		addEntity(fadeSprite);
		
		SoundManager.StopMusic("TitlePart1");
        SoundManager.StopMusic("TitlePart2");
		
		theWallController = new LevelController();
		
		SoundManager.StopMusic("MainPart2");
		
		//track screen
		GameController.theGoogleFunctions.trackEvent("FlyBy", "Scenes", "Game Scene", null);
	}
	
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);
		
		if(!doneFading)
		{
			// Alpha drops by 2 per second, so the fade lasts about half a second; when the next
			// step would reach zero, the sprite is deleted instead and the flag stops any further
			// fading.
			if(fadeSprite.getAlpha() - (2*dt) > 0.0f)
			{
				fadeSprite.setAlpha(fadeSprite.getAlpha() - (2*dt));
			}
			else
			{
				doneFading = true;
				fadeSprite.Delete();
			}
		}
	}
	
	@Override
	public void SceneEnd()
	{
		theWallController.clear();
		theWallController.Delete();
		theWallController = null;
		
		SoundManager.StopMusic("MainPart1");
		SoundManager.StopMusic("MainPart2");
		SoundManager.StopMusic("blades");
		
		reset();
	}
	
}
