/*
 * Draws a pause overlay and runs a countdown before the scene resumes. setPaused pauses the scene
 * and shows the overlay. Update then waits for a touch, swaps the paused text for a large number
 * sprite, and decrements the count once per elapsed second, replacing the sprite at each step.
 * When the count reaches zero, the controller hides itself, deletes the number and unpauses the
 * scene.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.Gdx;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;

public class PauseController extends RenderableEntity 
{
	//This draws over the top of all other things to pause the current scene
	
	private RenderableEntity number;
	
	private boolean isPaused = false;
	/**
	 * Steps left in the countdown. setPaused sets it back to 3, and the name of the number sprite
	 * is built from it.
	 */
	private int count = 3;
	private boolean unPausing = false;
	
	private float numberTime = 0.0f;
	/**
	 * Length of one countdown step in seconds, compared against numberTime.
	 */
	private int numberTimer = 1;

	private RenderableEntity mainWindow;

	public PauseController()
	{
		super("PauseMenu", "bgPauseNew", "data/PauseMenu/PauseScreen.pack");
		setLayer("PauseMenu");
		
		mainWindow = new RenderableEntity("PauseMenuMainBG", "sprPausedText", "data/PauseMenu/PauseScreen.pack");
		mainWindow.setLayer("PauseMenu");
		// Centres the paused text on the camera by subtracting half its width and height.
		mainWindow.getPosition().x = Renderer.getCameraSize().x / 2 - mainWindow.getSourceRectangle().width / 2;
		mainWindow.getPosition().y = Renderer.getCameraSize().y / 2 - mainWindow.getSourceRectangle().height / 2;
	}
	
	public void Draw()
	{
		super.Draw();
		
		// The text and the number are drawn only while visible is set, and the end of the
		// countdown clears it.
		if(visible)
		{
			mainWindow.Draw();
			
			if(number != null)
			{
				number.Draw();
			}
		}
	}
	
	public void setPaused()
	{
		isPaused = true;
		SceneManager.Scene().setScenePause(true);
		this.setDraw(true);
		mainWindow.setDraw(true);
		count = 3;
		unPausing = false;			
	}
	
	public boolean getPaused()
	{
		return isPaused;
	}
	
	public void Update(float dt)
	{
		if(isPaused)
		{
			//A touch starts the countdown to resume the game
			if(Input.getTouched() && !unPausing)
			{
				unPausing = true;
				
				setUpNumber(count);
				
				mainWindow.setDraw(false);
			}
			
			//Counts down once per second, then unpauses the scene
			if(unPausing)
			{
				if(count > 0)
				{
					if(numberTime < numberTimer)
					{
						// Uses the global frame delta from Gdx.graphics instead of the dt passed
						// in.
						numberTime += 1.0f * Gdx.graphics.getDeltaTime();
					}
					else
					{
						count--;
						
						// No sprite is made for zero, so the else branch on a later update removes
						// the last number shown.
						if(count != 0)
						{
							setUpNumber(count);
						}
						// Keeps the overshoot past one step; numberTime 1.02 becomes 0.02, so the
						// next second is not lengthened.
						numberTime = numberTime % numberTimer;
					}
				}
				else
				{
					visible = false;
					isPaused = false;
	
					number.setDraw(false);
					
					number.Delete();
					number = null;
					SceneManager.Scene().setScenePause(false);
				}
			}
		}
	}
	
	private void setUpNumber(int _num)
	{
		if(number != null)
		{
			number.Delete();
		}
		
		number = new RenderableEntity("PauseNumber", "sprPaused"+_num+"Big", "data/PauseMenu/PauseScreen.pack");
		number.setOrigin(number.getSourceRectangle().width / 2, number.getSourceRectangle().height / 2);
		
		//Sets position of number
		number.getPosition().x = Renderer.getCameraSize().x / 2 - number.getSourceRectangle().width / 2 + number.getOrigin().x;
		number.getPosition().y = Renderer.getCameraSize().y / 2 - number.getSourceRectangle().height / 2 + number.getOrigin().y;
	}
}
