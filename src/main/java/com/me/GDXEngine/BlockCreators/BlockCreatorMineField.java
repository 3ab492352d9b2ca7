/*
 * Runs a mine-field stretch of the level. On top of the base update, it spawns a background mine
 * every half second while not ending, with mines as the listed obstacle and no top or bottom
 * walls.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.LevelController;

import java.util.Random;

public class BlockCreatorMineField extends BlockCreator
{
	private float mineTimer;
	private float mineTime;
	private Random aRandom;

	public BlockCreatorMineField()
	{
		super("BlockCreatorMineField");
		setPosition(Renderer.getCameraSize().x - 32, 96);
		yTimer = 300;
		yChangeSpeed = 600;
		obstacleList.add(Obstacles.Mine);
		controlWallBottom = null;
		controlWallTop = null;
		hasTopBlocks = false;
		hasBottomBlocks = false;
		hasBegan = true;
		beginning = false;
		mineTime = 0;
		mineTimer = 0.5f;
		aRandom = new Random();
	}

	@Override
	public void Update(float delta)
	{
		super.Update(delta);
		if (!ending)
		{
			if (mineTime < mineTimer)
			{
				mineTime += 1 * delta;
			}
			else
			{
				// Keeps the overshoot so the spacing stays near 0.5 s. The mine's y is random in
				// [0, camera height - 100).
				mineTime %= mineTimer;
				LevelController.createBGMine(Renderer.getCameraSize().x + 32, aRandom.nextInt((int) (Renderer.getCameraSize().y - 100)));
			}
		}
	}
}
