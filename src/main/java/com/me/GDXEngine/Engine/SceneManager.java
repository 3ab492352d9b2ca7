/*
 * Keeps a static map of scenes by name, and the current scene. switchScene only records the
 * target. Update then performs the switch, ending the old scene and beginning the new one, and
 * updates the new scene in the same call.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Holds the scenes by name and runs the current one. A switch waits for the start of the next
 * Update, so a scene never ends under its own loop, and the last switch asked for wins.
 */
public class SceneManager
{
	private static ObjectMap<String, Scene> scenes;
	private static Scene currentScene;
	private static Scene nextScene;

	public static void Init()
	{
		scenes = new ObjectMap<String, Scene>();
		currentScene = null;
		nextScene = null;
	}

	public static void addScene(Scene _scene)
	{
		// A scene whose name is already present replaces the old entry.
		scenes.put(_scene.getSceneName(), _scene);
	}

	public static void switchScene(String _sceneName)
	{
		// An unknown name gives null, which also cancels a switch asked for earlier in the frame.
		nextScene = scenes.get(_sceneName);
	}

	public static Scene Scene()
	{
		return currentScene;
	}

	public static void Update(float dt)
	{
		if (nextScene != null)
		{
			Scene scene = nextScene;
			nextScene = null;

			// Switching to the scene that is already current still ends it and begins it again.
			if (currentScene != null)
				currentScene.SceneEnd();

			// The new scene is current before it begins, since what it builds adds itself to it.
			currentScene = scene;
			currentScene.SceneBegin();
		}

		if (currentScene != null)
			currentScene.Update(dt);
	}
}
