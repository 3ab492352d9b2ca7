/*
 * Plays the opening splash: a plane pulling a banner flies left to right across the vertical
 * middle of the camera, faster while the screen is touched. It switches to MenuScene once the
 * trailing banner has passed the right edge.
 */
package com.me.GDXEngine.Scenes;

import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.GameController;

public class SplashScreenScene extends Scene{
    private AnimatedEntity planeAni;
    private AnimatedEntity bannerAni;
    private float planeSpeed;

    public SplashScreenScene(){
        //Set Scene name
        super("SplashScreenScene");
    }

    @Override
    public void SceneBegin(){
        //Create objects
        //Plane
        planeAni = new AnimatedEntity("Plane", "sprSplashPlane", "data/Atlas/SplashScreen.pack", 5);
        // Starts fully off the left edge, with a further 50 gap.
        planeAni.setPosition(0 - planeAni.getSourceRectangle().width - 50, Renderer.getCameraSize().y / 2);
        addEntity(planeAni);

        //Banner
        bannerAni = new AnimatedEntity("Banner", "sprSplashBanner", "data/Atlas/SplashScreen.pack", 20);
        // The banner trails the plane, with its right edge at the plane's left edge.
        bannerAni.setPosition(planeAni.getPosition().x - bannerAni.getSize().x, Renderer.getCameraSize().y / 2 - 7);
        addEntity(bannerAni);

        planeSpeed = 1;

        //Update Google Analytics event
        GameController.theGoogleFunctions.trackEvent("FlyBy", "Misc", "Game Opened", null);
    }

    @Override
    public void SceneEnd(){
        //Reset the scene
        reset();
    }

    @Override
    public void Update(float dt){
        //Scene update function
        super.Update(dt);

        planeAni.Update(dt);
        bannerAni.Update(dt);

        // Both move together at 220 units per second at normal speed and 660 while touched, so the
        // banner never separates from the plane.
        planeAni.setPosition(planeAni.getPosition().x + planeSpeed * 220 * dt , planeAni.getPosition().y);
        bannerAni.setPosition(bannerAni.getPosition().x + planeSpeed * 220 * dt , bannerAni.getPosition().y);

        //Speed up while touched
        if(Input.getTouched(0) && planeSpeed != 3){
            planeSpeed = 3;
            bannerAni.SetAnimationSpeed(10);
            planeAni.SetAnimationSpeed(2.5f);
        }else if(!Input.getTouched(0) && planeSpeed != 1){
            planeSpeed = 1;
            bannerAni.SetAnimationSpeed(20);
            planeAni.SetAnimationSpeed(5);

        }
        // The banner is the rearmost sprite, so waiting on its x means the whole pair has left the
        // screen.
        if(bannerAni.getPosition().x > Renderer.getCameraSize().x)
            SceneManager.switchScene("MenuScene");

    }
}
