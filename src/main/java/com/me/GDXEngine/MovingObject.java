/*
 * Base class for entities that scroll left with the level. Both constructors and reset fetch the
 * first "WallController" entity in the current scene as the LevelController, and its speed drives
 * all movement.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.SceneManager;

public class MovingObject extends RenderableEntity
{
    protected float frameShift;
    protected float speedScale = 1.0f;
    
    protected LevelController parentCreator;
    
    public MovingObject(String _type, String _textureName)
    {
    	createFromSprite(_type, _textureName);
    	parentCreator = (LevelController) SceneManager.Scene().getEntityType("WallController").get(0);
    }
    
    public MovingObject(String _type, String _textureName, String _atlas)
    {
    	super(_type, _textureName, _atlas);
    	parentCreator = (LevelController) SceneManager.Scene().getEntityType("WallController").get(0);
    }
    @Override
    public void Update(float dt) 
    {
    	// Stores this frame's displacement for later reads; speed 300, speedScale 1 and dt 0.1
    	// give -30.
    	frameShift = (-parentCreator.GetSpeed())*speedScale*dt;
    	position.x += frameShift;
    }
    
    protected void reset()
    {
        parentCreator = (LevelController) SceneManager.Scene().getEntityType("WallController").get(0);
    }
    
    public float getFrameShift()
    {
    	// This is a per-second rate, unlike frameShift, which is already multiplied by dt.
    	return (-parentCreator.GetSpeed())*speedScale;
    }

}
