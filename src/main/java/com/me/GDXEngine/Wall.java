/*
 * A scrolling wall segment drawn as two black triangles, linked to the next wall so that its slope
 * ends on that wall's apex. Update moves it through MovingObject, recycles it to the wall pool
 * once it has scrolled past x=0, and re-centres its widened bounding box. It then recomputes the
 * triangle points. The type flag picks whether the triangles hang from y=0 (top) or rise from the
 * camera height (bottom). getCollisionPoints exposes the segment from this apex to the next apex.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;

public class Wall extends MovingObject {

    protected Array<Vector2> collisionPoints;
    protected Vector2 drawPos;
    protected Vector2 point0;
    protected Vector2 point1;
    protected Vector2 point2;

    protected Vector2 point0a;
    protected Vector2 point1a;
    protected Vector2 point2a;
    protected Wall nextWall;
    protected Wall previousWall;
    protected boolean type; //false top :  true bottom

   public Wall()
   {
       super("Wall","sprBlackSquare","data/Atlas/pack1.pack");
       collisionPoints=new Array<Vector2>();
       drawPos=new Vector2();
       point0=new Vector2();
       point1=new Vector2();
       point2=new Vector2();
       point0a=new Vector2();
       point1a=new Vector2();
       point2a=new Vector2();
       type=false;
       // These two vectors are reused by both collision-point getters, so a call allocates
       // nothing.
       for(int i=0;i<2;i++)
       {
         collisionPoints.add(new Vector2(0,0));
       }
       setLayer("Walls");

       // The box grows by 64, and Update shifts it by -32, so it extends 32 units on every side.
       boundingBox.width +=64;
       boundingBox.height +=64;
   }

    public void Update(float dt) {
        super.Update(dt);
        // The wall is recycled once its x plus twice its width is at or below 0; a width of 32
        // means x=-64.
        if (position.x+size.x*2 <= 0) {clear();}

        updateBoundingBox(position.x-32,position.y-32,boundingBox.width,boundingBox.height);
        if (type) {drawPos.x=position.x;}        // if bottom wall
        updateTrianglePoints(dt);
        // position fill block
        drawPos.y=position.y-32;
        drawPos.x=position.x;

    }

    /**
     * Both triangles share the apex point2 at mid-width. The first triangle's slope runs to the
     * next wall's apex, or to this wall's right edge if there is none, which joins neighbouring
     * segments. The second triangle spans the full width at the base. Bottom walls use the camera
     * height as their base, and top walls use y=0 with the apex 32 lower.
     */
    protected void updateTrianglePoints(float dt) {
        if (type) {     // if bottom wall
            point0.x=position.x+sourceRectangle.width;
            point0.y=Renderer.getCameraSize().y;
            if (nextWall==null) {
                point1.x=position.x+getSourceRectangle().width;
                point1.y=position.y;
            }
            else
            {
                point1.x=nextWall.getPoint2().x;
                point1.y=nextWall.getPoint2().y;
            }
            point2.x=position.x+getSourceRectangle().width/2;
            point2.y=position.y;

            point0a.x=position.x;
            point0a.y=Renderer.getCameraSize().y;

            point1a.x=position.x+sourceRectangle.width;
            point1a.y=Renderer.getCameraSize().y;

            point2a.x=position.x+getSourceRectangle().width/2;
            point2a.y=position.y;


        }
        else
        {           // if top wall
            point0.x=position.x+sourceRectangle.width;
            point0.y=0;
            if (nextWall==null) {
                 point1.x=position.x+getSourceRectangle().width;
                 point1.y=position.y+32;
            }
            else {
                 point1.x=nextWall.getPoint2().x;
                 point1.y=nextWall.getPoint2().y;
            }

            point2.x=position.x+getSourceRectangle().width/2;
            point2.y=position.y+32;

            point0a.x=position.x;
            point0a.y=0;

            point1a.x=position.x+sourceRectangle.width;
            point1a.y=0;

            point2a.x=position.x+getSourceRectangle().width/2;
            point2a.y=position.y+32;

        }
    }

    /**
     * The type must be set here before the next Update, because updateTrianglePoints branches on
     * it.
     */
    public void reset(boolean _aBool) {
        super.reset();
        active=true;
        type=_aBool;
        visible=true;
    }
    public void clear() {
       setActive(false);
       PoolController.addToWallPool(this);
       visible=false;
       // Both neighbours drop their links, so no live wall keeps using a pooled wall's points.
       if (nextWall!=null) nextWall.setPreviousWall(null);
       nextWall=null;
       if (previousWall!=null) previousWall.setNextWall(null);
       previousWall=null;
       SceneManager.Scene().RemoveEntity(this);
   }

    /**
     * Top walls get scale.y = iIndex+1, and iIndex at or below 0 gives 1; for example, y=100 gives
     * iIndex 3 and scale 4. Bottom walls get -(levelHeight-iIndex+1); with camera height 480,
     * y=416 gives levelHeight 15, iIndex 13 and scale.y -3.
     */
    public void calculateFillerBlocks() {
        //position.y section for drawing purpose
        int iIndex=(int) (position.y / 32);
        int ascale=1;
        if (!type) {
            for (int i=iIndex;i>0;i--)
            {
                ascale++;
            }
            scale.y=ascale;
        }
        else
        {
            int levelHeight=0;
            ascale=1;
            levelHeight=(int) (Renderer.getCameraSize().y / 32);
            for (int i=iIndex;i<levelHeight;i++)
            {
                ascale++;
            }
            drawPos.x=position.x;
            drawPos.y=position.y;
            scale.y=-ascale;
        }


    }

    /**
     * The same two vectors are overwritten and returned on every call, so callers must read them
     * before calling again. With no next wall, both points equal point2.
     */
    public Array<Vector2> getCollisionPoints() {
         collisionPoints.get(0).x=point2.x;
         collisionPoints.get(0).y=point2.y;
         if (nextWall!=null)
         {
             collisionPoints.get(1).x=nextWall.getPoint2().x;
             collisionPoints.get(1).y=nextWall.getPoint2().y;
         }
         else {
          collisionPoints.get(1).x=point2.x;
          collisionPoints.get(1).y=point2.y;
         }
         return collisionPoints;
    }
    /**
     * This matches getCollisionPoints but adds frameShift to both x values.
     */
    public Array<Vector2> getCollisionPointsSpeed() {
        collisionPoints.get(0).x=point2.x+frameShift;
        collisionPoints.get(0).y=point2.y;
        if (nextWall!=null)
        {
            collisionPoints.get(1).x=nextWall.getPoint2().x+frameShift;
            collisionPoints.get(1).y=nextWall.getPoint2().y;
        }
        else {
            collisionPoints.get(1).x=point2.x+frameShift;
            collisionPoints.get(1).y=point2.y;
        }
        return collisionPoints;
    }

    public Vector2 getPoint0() {
        return point0;
    }

    public Vector2 getPoint1() {
        return point1;
    }

    public Vector2 getPoint2() {
        return point2;
    }

    public void setPoint0a(float _x,float _y) {
        point0a.x=_x;
        point0a.y=_y;
    }

    public void setPreviousWall(Wall _aWall)
    {
        previousWall=_aWall;
    }

    public void setNextWall(Wall _aWall)
    {
        nextWall=_aWall;
    }

    /**
     * Both triangles are drawn on the wall's layer only while the wall is visible.
     */
    public void Draw() {
     if (visible) {
         Renderer.drawTriangle(point0,point1,point2,layer,0,0,0,true);
         Renderer.drawTriangle(point0a,point1a,point2a,layer,0,0,0,true);
     }
    }

    public boolean getWallType() {
        return type;
    }
}
