/*
 * Draws a vertical chain of link sprites hanging down from its position, moved by MovingObject and
 * deleted once it passes the left screen edge. Its length is fixed at construction: either the
 * full camera height or a random shorter count.
 */
package com.me.GDXEngine.TakeoffObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.MovingObject;

import java.util.Random;

public class TutorialChain extends MovingObject {
    private Vector2 tempVector = new Vector2();
    private Vector2 frameStartVector = new Vector2();

    //Size of the chain
    Random aRandom = new Random();

    //Drawing vars
    private Array<Vector2> chainVectors = new Array<Vector2>();
    private int chainLength;

    public TutorialChain(boolean _isFull){
        super("tutorialChain", "sprChainLink", "data/Atlas/pack1.pack");

        // For example, with a camera height of 480 and a link height of 16, a full chain has 30
        // links and any other has 0 to 29. nextInt needs a positive bound, so a link must be no
        // taller than the camera.
        if(!_isFull)
            chainLength = aRandom.nextInt((int)(Renderer.getCameraSize().y / sourceRectangle.height));
        else
            chainLength = (int)(Renderer.getCameraSize().y / sourceRectangle.height);

        // One vector per link is allocated here, so Draw reuses them every frame.
        for(int i = 0; i < chainLength; i++)
            chainVectors.add(new Vector2());
    }

    @Override
    public void Update(float dt){
        super.Update(dt);

        if(position.x < 0)
            Delete();
    }

    @Override
    public void Draw(){
        super.Draw();

        if(visible){
            //Draw each link in the chain
            for(int i = 0; i < chainLength; i++){
                //Set the positions
                chainVectors.get(i).x = position.x;
                // Link i sits i link heights below the chain's position.
                chainVectors.get(i).y = position.y + i * getSourceRectangle().height ;

                //Draw chain links
                Renderer.drawSprite(textureRegion, chainVectors.get(i), getSourceRectangle(),
                        size, rotation, origin, scale.x,
                        scale.y, alpha, color, layer);
            }
        }
    }


    @Override
    public void Delete(){
        super.Delete();
        chainVectors.clear();
        // Hiding makes Draw skip the loop, which would otherwise index the emptied array with the
        // unchanged chainLength.
        visible = false;
    }

}
