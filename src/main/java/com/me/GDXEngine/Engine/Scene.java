/*
 * A named EntityManager that can be paused: Update passes zero elapsed time while paused, which
 * freezes its entities, and SceneEnd resets the scene's contents.
 */
package com.me.GDXEngine.Engine;

public class Scene extends EntityManager {

    private String sceneName;
    private boolean pause;

    public Scene(String _sceneName)
	{
		sceneName = _sceneName;

		pause = false;
	}
    
    public void SceneBegin()
    {

    }
    
    public void SceneEnd()
    {
    	this.reset();
    }
    
    public String getSceneName()
    {
    	return sceneName;
    }
    
    @Override
    public void Update (float dt)
    {
    	super.Update(pause ? 0.0f : dt);
    }
	
    public void setScenePause(boolean _aBool)
    {
    	pause = _aBool;
    }
}
