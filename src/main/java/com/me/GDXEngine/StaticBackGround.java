/*
 * A background entity built from one sprite image, then offset by -100 in y.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.RenderableEntity;

public class StaticBackGround extends RenderableEntity {

    public StaticBackGround(String _bgImage)
    {
        createFromSprite("BackGround",_bgImage);
        position.y-=100;

    }

 }
