/*
 * A moving object on the Bullets layer whose only visible output is a separate AnimatedEntity.
 * Update steps both objects. Once the animation reaches its last frame, Update deletes both.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.AnimatedEntity;

public class Spark extends MovingObject {
    private AnimatedEntity baseAnimation;
    public Spark()
    {
        super("Spark","sprBulletBig","data/Atlas/pack1.pack");
        baseAnimation=new AnimatedEntity("SparkAni","sprSpark","data/Atlas/pack1.pack", 6);
        baseAnimation.setPosition(position);
        setLayer("Bullets");
        setOrigin(sourceRectangle.width/2,sourceRectangle.height/2);
    }

    public void Update(float dt)
    {
        super.Update(dt);
        baseAnimation.Update(dt);
        // getFrameNumber()-1 is the last valid frame index.
        if (baseAnimation.getFrameIndex()==baseAnimation.getFrameNumber()-1 ) {
            baseAnimation.Delete();
            Delete();

        }
    }
    /**
     * Only the animation is drawn, never this object's own sprite.
     */
    public void Draw() {
        if (visible) {
            baseAnimation.Draw();
        }
    }

}
