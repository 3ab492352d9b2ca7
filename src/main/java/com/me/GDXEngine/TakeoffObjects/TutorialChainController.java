/*
 * Adds ten tutorial chains to the current scene, 50 apart, starting at the right camera edge at y
 * 0. One randomly chosen index gets a full-height chain and the other nine get random lengths.
 */
package com.me.GDXEngine.TakeoffObjects;

import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;

import java.util.Random;

public class TutorialChainController{
    Random aRandom = new Random();

    public TutorialChainController(){
        int full = aRandom.nextInt(10);
        for(int i = 0; i < 10; i++){
            TutorialChain aChain;
            if(i == full)
                aChain = new TutorialChain(true);
            else
                aChain = new TutorialChain(false);

            aChain.setPosition(Renderer.getCameraSize().x + i * 50, 0);
            SceneManager.Scene().addEntity(aChain);
        }
    }

}
