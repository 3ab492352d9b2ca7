/*
 * A test entity that draws the plane sprite at (400,400) at four times its size and spins it. It
 * tracks where two fixed local points end up. Each Update turns it 50 degrees per second and
 * rotates each point about position plus origin. It then scales the result and adds position.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;

public class testRot extends RenderableEntity {
    private Vector2 point0;
    private Vector2 point1;
    private Vector2 rotatedPoint0;
    private Vector2 rotatedPoint1;

    public testRot()
   {
    super("Player","sprPlane","data/Atlas/pack1.pack");
    // These are offsets from position in unscaled sprite units.
    point0=new Vector2(21,1);
    point1=new Vector2(31,1);

    rotatedPoint0=new Vector2();
    rotatedPoint1=new Vector2();
    setPosition(400,400);
    setScale(4,4);
   }

  public void Update(float dt) {

        rotation+=50*dt;
        // Position cancels out of R minus center, so each point is rotated as its offset minus
        // origin.
        Vector2 center = new Vector2(position.x+origin.x,position.y+origin.y);
        Vector2 R = new Vector2(position.x+point0.x,position.y+point0.y);
      // Degrees are converted to radians and the standard 2D rotation is applied. At 90 degrees an
      // offset (dx, dy) becomes (-dy, dx).
      rotatedPoint0.x=  (float) ((Math.cos(rotation * Math.PI / 180) * (R.x - center.x))
                           -
                           (Math.sin(rotation * Math.PI / 180) * (R.y - center.y)));
      rotatedPoint0.y=  (float) ((Math.sin(rotation * Math.PI / 180) * (R.x - center.x))
                            +
                           (Math.cos(rotation * Math.PI / 180) * (R.y - center.y)));
        // The rotated offset is scaled and added to position, not to center.
        rotatedPoint0.x=position.x+rotatedPoint0.x*scale.x;
        rotatedPoint0.y=position.y+rotatedPoint0.y*scale.y;

        R = new Vector2(position.x+point1.x,position.y+point1.y);
         rotatedPoint1.x=  (float) ((Math.cos(rotation * Math.PI / 180) * (R.x - center.x))
                 -
                 (Math.sin(rotation * Math.PI / 180) * (R.y - center.y)));
        rotatedPoint1.y=  (float) ((Math.sin(rotation * Math.PI / 180) * (R.x - center.x))
                  +
                 (Math.cos(rotation * Math.PI / 180) * (R.y - center.y)));
        rotatedPoint1.x=position.x+rotatedPoint1.x*scale.x;
        rotatedPoint1.y=position.y+rotatedPoint1.y*scale.y;
    }

  public void Draw() {
        super.Draw();
   }
}
