package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;

public class WallSmall extends RenderableEntity {
    private int movementSpeed=250;
    private boolean type ;         // false - top wall  , true - bottom wall
    private LevelController parentController;
    private Array<Vector2> blockPositions;
    private WallSmall parentWall;

    public WallSmall(boolean _type,LevelController _aParent) {
        super("WallSmall","sprGreySquareSmall","data/Atlas/pack1.pack");
        type=_type;
        parentController=_aParent;
        blockPositions=new Array<Vector2>();
        setLayer("SmallWalls");
    }

    public void Update(float dt) {
        if (position.x+size.x*2 <= 0) {clear();}
        // Moves left at 250 per second while the parent is active. Otherwise it snaps one width
        // right of the parent's x.
        if (parentWall!=null) {
            if (parentWall.getActive()) {
                position.x-=movementSpeed*dt;
            }
            else
            {
                position.x= parentWall.getPosition().x+getSize().x;
            }
        }
        else
        {
           position.x-=movementSpeed*dt;
        }
    }

    public void reset(boolean _aBool)
    {
       active=true;
       setDraw(true);
       type=_aBool;
    }

    public void clear() {
        parentWall=null;
        active=false;
        setActive(false);
        blockPositions.clear();
    }

    /**
     * Top walls get scale.y = iIndex+1. For bottom walls, position.y drops 32 on every call, so
     * repeated calls keep moving it. With camH 480, y=416 becomes 384, pIndex 13, and scale.y 1+2
     * = 3, filling down to the bottom edge.
     */
    public void calculateFillerBlocks() {
        int iIndex=(int) (position.y / 32);
        int ascale=1 ;
        if (! type) {
           for (int i=iIndex;i>0;i--) {
              ascale++;
           }
        }
        else    // calculate filler blocks if bottom wall
        {
            int levelHeight;
            ascale=1;
            levelHeight=(int) (Renderer.getCameraSize().y / 32);
            position.y-=32; // compensate for the fact that the block come from the top and grows down.
            int pIndex=(int)(position.y / 32)+1;                      // calculate the relative position for starting pos
            for (int i=pIndex;i<levelHeight;i++) {
               ascale+=1;
            }
        }
        scale.y = ascale;
    }

    public void setParentWall(WallSmall _aWall) {
        parentWall=_aWall;
    }
    public void Draw() {

        super.Draw();
    }
}
