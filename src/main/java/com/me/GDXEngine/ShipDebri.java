/*
 * A debris piece that flies off with a random sideways and upward push, spins, and is pulled along
 * y by a fixed gravity. The constructor fixes the atlas frame from the index and randomizes xVar
 * and yVar. Each Update eases both pushes toward their limits, rebuilds the speeds from gravity
 * plus the pushes, and moves the piece. The piece deletes itself once it passes below y=0.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.AnimatedEntity;

import java.util.Random;

public class ShipDebri extends AnimatedEntity {
    Random aRandom=new Random();
    private float gravity=250;
    private float vSpeed=0;
    private float hSpeed=0;
    private float xVar=0;
    private float yVar=0;
    private int theFrame;
    public ShipDebri( String _textureName, String _atlasPath, int _index) {
        super("ShipDebri",_textureName,_atlasPath,0);
        frameIndex = _index;

        // The range is -100..199, so a piece can start drifting either way.
        xVar=aRandom.nextInt(300)-200+100;
        // The range is -500..-401, which outweighs gravity 250 at first. For example, yVar -450
        // gives a net speed of -200.
        yVar=aRandom.nextInt(100)-500;

        theFrame=_index;
        setOrigin(sourceRectangle.width/2,sourceRectangle.height/2);

    }

    public void Update(float dt) {
        super.Update(dt);
        rotation+=100*dt;
        if (xVar>0) xVar-=50*dt;
        if (yVar<400) yVar+=400*dt;
        vSpeed+=gravity;
        vSpeed+=yVar;
        hSpeed+=xVar;
        position.y+=vSpeed*dt;
        position.x+=hSpeed*dt;
        if ((position.y<0)) Delete();
        // The speeds are zeroed so the next frame rebuilds them from gravity and the pushes rather
        // than adding up.
        vSpeed=0;
        hSpeed=0;
        // This overwrites any frame change made by super.Update, so the piece keeps its chosen
        // frame.
        frameIndex=theFrame;
    }
}
