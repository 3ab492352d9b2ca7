/*
 * Configures an 800 by 480 window titled Game and starts the LWJGL desktop backend with a Game
 * built around a DesktopInterface.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game on the desktop in an 800x480 window.
 */
public class DesktopLauncher
{
	public static void main(String[] _args)
	{
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Game";
		config.width = 800;
		config.height = 480;
		// From here the backend runs the game's loop with this configuration.
		new LwjglApplication(new Game(new DesktopInterface()), config);
	}
}
