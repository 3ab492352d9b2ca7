/*
 * A piston arm sprite on the SectionBackGround layer that reports its bounds as four corner points
 * for line-based collision tests.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.RenderableEntity;

public class PistonPart extends RenderableEntity
{
    private Array<Vector2> collisionPoints = new Array<Vector2>();
    
    public PistonPart()
	{
		super("PistonPart","sprPiston","data/Atlas/pack1.pack");
		layer = "SectionBackGround";
		for(int i = 0; i < 4; i++)
        {
            collisionPoints.add(new Vector2(0,0));
        }
	}
    
    /**
     * Corners are measured from position minus origin, so with the centred origin that Piston
     * sets, position is the arm's centre. The same four vectors are overwritten on every call, so
     * a caller that keeps them must copy them first.
     */
    public Array<Vector2> getCollisionPoints()
    {
        // Top left [Vertex 0], top right [Vertex 1], bottom right [Vertex 2], bottom left [Vertex 3]
        collisionPoints.get(0).x = position.x - origin.x; 
        collisionPoints.get(0).y = position.y - origin.y; 
        // Point 1
        collisionPoints.get(1).x = position.x - origin.x + boundingBox.width;
        collisionPoints.get(1).y = position.y - origin.y; 
        // Point 2 
        collisionPoints.get(2).x = position.x - origin.x + boundingBox.width;
        collisionPoints.get(2).y = position.y - origin.y + boundingBox.height;
        // Point 3
        collisionPoints.get(3).x = position.x - origin.x;
        collisionPoints.get(3).y = position.y - origin.y + boundingBox.height;
        return collisionPoints;
    }

}
