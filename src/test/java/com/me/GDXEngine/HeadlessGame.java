/*
 * Lets tests run the real Game without a window. startBackend installs the mock graphics, input,
 * GL and audio on Gdx, and wipes the saved GameData. The constructor then creates the Game against
 * a DesktopInterface. Tests advance time with frames, seconds and runUntilScene, and feed input
 * between frames through the static fields, which the mocks read on every call.
 */
package com.me.GDXEngine;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;

/**
 * Runs the real Game frame by frame on libGDX's headless backend. The GL20 does nothing but report
 * its shaders and programs as compiled and count the sprites drawn; the window has a fixed frame
 * time; the tests drive the input through the fields below; the audio only records what plays.
 * Preferences go to the folder that user.home names in the build.
 */
public class HeadlessGame
{
	/**
	 * getDeltaTime always returns this, and seconds and runUntilScene turn times into frame counts
	 * with it.
	 */
	public static final float FRAME = 1 / 60f;

	/**
	 * startBackend resets width, height, touched and keyDown, but not touchX, touchY or
	 * spritesDrawn.
	 */
	public static int width;
	public static int height;
	public static boolean touched;
	public static int touchX;
	public static int touchY;
	public static int keyDown;
	public static int spritesDrawn;

	/**
	 * Built once and kept for the rest of the run; later startBackend calls reuse it and only
	 * reinstall the mocks.
	 */
	private static HeadlessApplication application;

	public Game game;
	/**
	 * Handed to the Game, so tests can read and drive sign-in state through it.
	 */
	public DesktopInterface desktop = new DesktopInterface();

	/**
	 * Creates the game as the window does. Its first frame draws the loading text, the second loads
	 * everything, and the third begins the splash screen.
	 */
	public HeadlessGame()
	{
		startBackend();
		game = new Game(desktop);
		// create runs as the backend would run it; no frame is rendered yet.
		game.create();
	}

	/**
	 * Boots and waits out the splash screen.
	 */
	public HeadlessGame toMenu()
	{
		// Ten seconds is the whole budget for loading and the splash screen together.
		if (!runUntilScene("MenuScene", 10))
			throw new AssertionError("the menu did not come");
		return this;
	}

	/**
	 * The backend alone, with an 800x480 window, nothing touched and no preferences saved.
	 */
	public static void startBackend()
	{
		if (application == null)
			application = new HeadlessApplication(new ApplicationAdapter() { }, new HeadlessApplicationConfiguration());

		width = 800;
		height = 480;
		touched = false;
		keyDown = -1;

		// Installed after the application exists and again on every call, so these mocks replace
		// whatever the headless backend set.
		Gdx.gl = Gdx.gl20 = fake(GL20.class, (gl, method, args) ->
		{
			switch (method.getName())
			{
				case "glCreateShader":
				case "glCreateProgram":
					// A nonzero handle, so the shader and program look created.
					return 1;
				case "glGetShaderiv":
				case "glGetProgramiv":
					// args[1] is the queried parameter and args[2] the result buffer. Writing 1
					// for compile or link status makes every shader look successful.
					if ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)
						((IntBuffer) args[2]).put(0, 1);
					return null;
				case "glDrawElements":
					// Each sprite is drawn as two triangles of six indices, so a call with 60
					// indices adds 10.
					spritesDrawn += (Integer) args[1] / 6;
					return null;
			}
			// Every other GL call returns the zero value for its return type.
			return nothing(method.getReturnType());
		});
		Gdx.graphics = new MockGraphics()
		{
			public int getWidth() { return width; }
			public int getHeight() { return height; }
			public float getDeltaTime() { return FRAME; }
		};
		Gdx.input = new MockInput()
		{
			// Only pointer 0 can read as touched; all pointers report the same coordinates.
			public boolean isTouched(int _pointer) { return _pointer == 0 && touched; }
			public int getX(int _pointer) { return touchX; }
			public int getY(int _pointer) { return touchY; }
			// Only one key can be down at a time, and -1 matches no key.
			public boolean isKeyPressed(int _key) { return _key == keyDown; }
		};
		// newMusic gets a recording Music; the other Audio calls get a Sound proxy whose methods
		// return zero values.
		Gdx.audio = fake(Audio.class, (audio, method, args) -> method.getName().equals("newMusic") ? music() : fake(Sound.class, (sound, soundMethod, soundArgs) -> nothing(soundMethod.getReturnType())));

		Preferences preferences = Gdx.app.getPreferences("GameData");
		// Clearing on every call means each test starts with no saved data, so anything a test
		// stores must be written after this.
		preferences.clear();
		preferences.flush();
	}

	private static Music music()
	{
		// A one-element array lets the lambda change the flag, and each Music gets its own.
		boolean[] playing = { false };

		return fake(Music.class, (music, method, args) ->
		{
			if (method.getName().equals("play") || method.getName().equals("stop"))
				playing[0] = method.getName().equals("play");

			return method.getName().equals("isPlaying") ? playing[0] : nothing(method.getReturnType());
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> _type, java.lang.reflect.InvocationHandler _handler)
	{
		// Every interface method goes to the handler, which picks the reply by method name.
		return (T) Proxy.newProxyInstance(_type.getClassLoader(), new Class[] { _type }, _handler);
	}

	private static Object nothing(Class<?> _type)
	{
		// A proxy that returns null where a primitive is expected throws NullPointerException, so
		// primitives get explicit zeros.
		if (_type == int.class)
			return 0;
		if (_type == long.class)
			return 0L;
		if (_type == float.class)
			return 0f;
		if (_type == boolean.class)
			return false;
		if (_type == String.class)
			return "";
		return null;
	}

	public void frames(int _count)
	{
		for (int i = 0; i < _count; i++)
			game.render();
	}

	public void seconds(float _seconds)
	{
		// The cast truncates, so a fraction of a frame is dropped.
		frames((int) (_seconds / FRAME));
	}

	/**
	 * Runs frames until the named scene is current, for at most the given time.
	 */
	public boolean runUntilScene(String _sceneName, float _seconds)
	{
		for (int i = 0; i < _seconds / FRAME; i++)
		{
			// The check comes before each render, so a scene that is already current returns true
			// without running a frame.
			if (scene() != null && scene().getSceneName().equals(_sceneName))
				return true;
			game.render();
		}
		return false;
	}

	public static void hold(float _x, float _y)
	{
		// The coordinates are truncated to whole pixels, as the mock input reports ints.
		touchX = (int) _x;
		touchY = (int) _y;
		touched = true;
	}

	public static void release()
	{
		touched = false;
	}

	public void tap(float _x, float _y)
	{
		// One frame held and one released, so the game sees the press and the lift on separate
		// frames.
		hold(_x, _y);
		frames(1);
		release();
		frames(1);
	}

	public void pressBack()
	{
		// ESCAPE counts as the back button, just as BACK does.
		keyDown = com.badlogic.gdx.Input.Keys.ESCAPE;
		frames(1);
		keyDown = -1;
		frames(1);
	}

	public Scene scene()
	{
		return SceneManager.Scene();
	}

	public BaseEntity first(String _type)
	{
		// Expects a current scene holding at least one entity of the type.
		return scene().getEntityType(_type).get(0);
	}
}
