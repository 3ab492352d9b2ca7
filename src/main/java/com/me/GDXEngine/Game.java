/*
 * Drives the game as the libGDX application listener: create sets up the engine managers, loads
 * the font for the loading text and, on iOS only, starts sign-in, while render moves through three
 * stages. The first frame only draws "LOADING...", the second builds the GameController, which
 * loads all game content, and every later frame updates input and scenes and then draws. Splitting
 * it this way puts the loading text on screen before the heavy load blocks.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.ContentManager;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;

public class Game implements ApplicationListener
{
    final private GoogleInterface androidFunctions;

    /**
     * The platform implementation is kept for the game's lifetime and handed to GameController on
     * the second frame.
     */
    public Game(GoogleInterface desktopFunctions) {
        androidFunctions = desktopFunctions;
    }

    double t = 0.0;
    double dt = 1 / 60.0;
    private float delta;

    double currentTime;

    private Vector2 loadingTextPos;

    private boolean startGame = false;
    private boolean startCounter = false;

    private GameController theGame;

    @Override
    public void create()
    {
        // The managers are initialised first because the font registration and drawing below go
        // through them.
        ContentManager.Init();
        SceneManager.Init();
        SoundManager.Init();
        Input.Init();
        Renderer.Init(800, 480);

        currentTime = System.currentTimeMillis() * 1000;

        ContentManager.addFont("ShopTextGrey", "data/fonts/AldoTheApache_Grey_42.fnt", "data/fonts/AldoTheApache_Grey_42.png", true);
        // The position is the camera centre shifted left by 65 and down by 35; for an 800 by 480
        // camera that gives (335, 205).
        loadingTextPos   = new Vector2(Renderer.getCameraSize().x / 2 - 65, Renderer.getCameraSize().y / 2 - 35);

        Gdx.input.setCatchBackKey(true);

        // Only on iOS, and only when no player is signed in, are both calls made, the button call
        // before Login.
        if (androidFunctions.getPlatform() == GoogleInterface.Platforms.IOS)
        {

            if (!androidFunctions.getSignedIn())
            {
                androidFunctions.giftizButtonClicked();
                androidFunctions.Login();
            }
        }

    }

    @Override
    public void dispose()
    {
        SoundManager.Dispose();
        Renderer.Dispose();
    }

    @Override
    public void render()
    {
        // On the first frame the text is queued and drawn right away, so it is visible while the
        // next frame blocks in the GameController constructor.
        if (!startCounter)
        {
            Renderer.drawText("ShopTextGrey", "LOADING...", loadingTextPos, 1, 1, 1, 1);
            startCounter = true;
            Renderer.Draw();
        }
        else
        {
            if (!startGame)
            {
                // The frame that builds the controller neither updates nor draws.
                theGame = new GameController(androidFunctions);
                startGame = true;
            }
            else
            {
                delta = Gdx.graphics.getDeltaTime();
                // The step is capped at 0.1 seconds, so a stall such as the loading frame (for
                // example 0.5 s) counts as only 0.1 s.
                delta = Math.min(delta, 0.1f);

                Input.Update(delta);
                SceneManager.Update(delta);
                Renderer.Draw();

                try {
                    // Each frame pauses one millisecond after drawing; an interrupt is only
                    // printed.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void resize(int width, int height)
    {
        Renderer.resizeRenderer(width, height);
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

}
