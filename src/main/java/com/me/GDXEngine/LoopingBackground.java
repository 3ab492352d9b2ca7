/*
 * Scrolls a chain of pooled MovingBackGround pieces across the camera as one entity on the
 * "SectionBackGround" layer. Pieces are built in the order given to addBGImage, cycling back to
 * the first, and each new one is placed at the right edge of the newest piece once that edge
 * enters the camera. After End, a single ending piece is appended instead, chosen by the last
 * piece's texture or taken from the default end image; when it scrolls off the left the entity
 * deletes itself. Update removes off-screen pieces before spawning, and Draw draws the active
 * pieces.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;

import java.util.HashMap;

public class LoopingBackground extends RenderableEntity{

    private MovingBackGround startImage;

    private MovingBackGround endImage;

    /**
     * Set by End; switches Update from cycling the sequence to appending an ending piece.
     */
    private boolean isEnding = false;

    /**
     * Keeps the ending piece from being appended more than once.
     */
    private boolean createdEnding = false;

    private boolean hasEnded = false;

    private boolean flipped = false;

    /**
     * Given to each piece on creation; setDivideFactor updates pieces already alive.
     */
    private float divideFactor = 4.0f;

    private boolean backgroundsEnabled = true;

    /**
     * Texture to atlas, recorded the first time a texture is added.
     */
    private HashMap<String, String> imageTable;

    /**
     * Ending piece to use after a piece with the given texture path, looked up by findEndImage.
     */
    private HashMap<String, BackgroundData> endingPieces;

    /**
     * Sequence of texture names, duplicates allowed, walked by createIndex.
     */
    private Array<String> orderArray;

    private Array<MovingBackGround> activeBGs;

    /**
     * Index in orderArray of the next piece createNext builds.
     */
    private int createIndex;

    private float xSpeed;

    /**
     * When set, the ending waits until createIndex reaches the last entry; see Update.
     */
    private boolean forceEndingPiece = false;

    private LevelController theLevelController;
	
    public LoopingBackground(float _xSpeed,float _xPos,float _yPos)
    {
        super("LoopingBackground");
        layer = "SectionBackGround";
        imageTable  = new HashMap<String, String>();
        endingPieces = new HashMap<String, BackgroundData>();
        orderArray  = new Array<String>();
        activeBGs = new Array<MovingBackGround>();
        createIndex = 0;

        xSpeed = _xSpeed;
        position.x = _xPos;
        position.y = _yPos;
        // Requires the current scene to hold at least one "WallController" entity, which must be a
        // LevelController.
        theLevelController = (LevelController)SceneManager.Scene().getEntityType("WallController").get(0);
    }
	
    /**
     * Flipped pieces hang down from _yPos instead of standing on it.
     */
    public LoopingBackground(float _xSpeed,float _xPos,float _yPos, boolean _flipped)
    {
        super("LoopingBackground");
        layer = "SectionBackGround";
        imageTable  = new HashMap<String, String>();
        endingPieces = new HashMap<String, BackgroundData>();
        orderArray  = new Array<String>();
        activeBGs = new Array<MovingBackGround>();
        createIndex = 0;
        xSpeed = _xSpeed;
        position.x = _xPos;
        position.y = _yPos;
        flipped = _flipped;
        theLevelController = (LevelController)SceneManager.Scene().getEntityType("WallController").get(0);
    }
	
    public void addBGImage(String _texture,String _atlas)
    {
        // A repeated texture is appended to the sequence again but keeps the atlas from its first
        // addition.
        if(!orderArray.contains(_texture,true))
        {
            imageTable.put(_texture,_atlas);
        }
        orderArray.add(_texture);
    }
	
    public void addStartImage(String _texture,String _atlas)
    {
        startImage = PoolController.createMovingBackGround();
        startImage.setUpTexture(_texture, _atlas);
        startImage.setLayer(layer);
        if(!flipped)
        {
            // Starts at the camera's right edge, so it scrolls in from off screen; non-flipped
            // pieces are offset from position.y by their source height and flipped ones sit at
            // position.y, as in every placement below.
            startImage.setPosition(Renderer.getCameraSize().x, position.y - startImage.getSourceRectangle().height);
        }
        else
        {
            startImage.setPosition(Renderer.getCameraSize().x, position.y);
        }
        startImage.setXSpeed(xSpeed);
        activeBGs.add(startImage);
        startImage.setDivideFactor(divideFactor);
    }
	
    /**
     * Default ending piece, prepared but not shown until createEndingPiece appends it; used when
     * no entry in endingPieces matches. setXSpeed and setDivideFactor also touch it, so it must be
     * set before they run.
     */
    public void addEndImage(String _texture,String _atlas)
    {
        endImage = PoolController.createMovingBackGround();
        endImage.setUpTexture(_texture, _atlas);
        endImage.setXSpeed(xSpeed);
        endImage.setLayer(layer);
        endImage.setDivideFactor(divideFactor);
    }
	
    public void addEndImage(String _pieceTexture,String _texture,String _atlas)
    {
        endingPieces.put(_pieceTexture,new BackgroundData(_texture,_atlas));
    }
	
    @Override
    public void Update(float dt)
    {
        if(backgroundsEnabled)
        {
            // Walks backwards so removeIndex does not shift pieces still to be visited.
            for (int i = activeBGs.size-1; i >= 0; i--)
            {
                MovingBackGround aBG = activeBGs.get(i);
                aBG.Update(dt);

                // A piece is gone once its right edge is left of 0, e.g. x -520 with width 512.
                if(aBG.getPosition().x + aBG.getSize().x < 0)
                {
                    aBG.clear();
                    activeBGs.removeIndex(i);
                    // Losing the ending piece ends the whole background; Delete frees the
                    // remaining pieces.
                    if(aBG == endImage)
                    {
                        hasEnded = true;
                        Delete();
                    }
                }
            }

            if(!isEnding)
            {

                if(activeBGs.size > 0)
                {

                    MovingBackGround lastBG = activeBGs.get(activeBGs.size-1);


                    // Spawns as soon as the newest piece's right edge is inside the camera, before
                    // any gap reaches view.
                    if(lastBG.getPosition().x + lastBG.getSourceRectangle().width < Renderer.getCameraSize().x)
                    {
                        createNext(lastBG,dt);
                    }
                }
                else
                {
                    // With nothing active, a piece starts at the camera's right edge.
                    createNext(null,dt);
                }
            }
            else
            {
                if(!createdEnding)
                {
                    // Ending mode assumes at least one piece is still active.
                    MovingBackGround lastBG = activeBGs.get(activeBGs.size-1);
                    if(lastBG.getPosition().x + lastBG.getSourceRectangle().width < Renderer.getCameraSize().x)
                    {
                        if(forceEndingPiece)
                        {
                            // createIndex names the next entry to build, so with order A,B,C the
                            // ending follows B, when createIndex is 2; with a single entry it
                            // comes at once.
                            if(createIndex == orderArray.size-1)
                            {
                                if(!createdEnding)
                                {
                                    createEndingPiece(lastBG,dt);
                                }
                            }
                            else
                            {
                                createNext(lastBG,dt);
                            }
                        }
                        else
                        {
                            if(!createdEnding)
                            {
                                createEndingPiece(lastBG,dt);
                            }
                        }

                    }
                }
            }
        }
    }
	
    /**
     * Relies on endImage being set, either by findEndImage or earlier by addEndImage(texture,
     * atlas).
     */
    private void createEndingPiece(MovingBackGround lastBG,float dt)
    {
        if(!flipped)
        {
            findEndImage(lastBG);
            // Placed at lastBG's right edge less one frame of travel: x 100, width 512, xSpeed 200
            // and dt 0.016 give 608.8.
            endImage.setPosition(lastBG.getPosition().x + lastBG.getSize().x - (xSpeed*dt), position.y - endImage.getSourceRectangle().height);
        }
        else
        {
            findEndImage(lastBG);
            endImage.setPosition(lastBG.getPosition().x + lastBG.getSize().x - (xSpeed*dt), position.y);
        }

        activeBGs.add(endImage);
        createdEnding = true;
    }

    /**
     * Swaps in a fresh pooled piece when the last piece's texture path has a registered ending;
     * otherwise endImage keeps what was set before.
     */
    private void findEndImage(MovingBackGround _aBg)
    {
        if(endingPieces != null)
        {
            if(endingPieces.containsKey(_aBg.getTexturePath()))
            {
                endImage = PoolController.createMovingBackGround();
                endImage.setUpTexture(endingPieces.get(_aBg.getTexturePath()).getTexture(), 
                endingPieces.get(_aBg.getTexturePath()).getAtlas());
                endImage.setXSpeed(xSpeed);
                endImage.setLayer(layer);
                endImage.setDivideFactor(divideFactor);
            }
        }
    }

    public void createNext(MovingBackGround _lastBGs, float dt)
    {
        MovingBackGround aBG = PoolController.createMovingBackGround();
        // The atlas comes from imageTable, keyed by the same texture name.
        aBG.setUpTexture(orderArray.get(createIndex), imageTable.get(orderArray.get(createIndex)));
        aBG.setLayer(layer);
        aBG.setDivideFactor(divideFactor);

        if(_lastBGs != null)
        {
            if(!flipped)
            {
                // Same rule as createEndingPiece: the new piece starts at the last one's right
                // edge minus xSpeed*dt.
                aBG.setPosition(_lastBGs.getPosition().x + _lastBGs.getSize().x - (xSpeed*dt), position.y - aBG.getSourceRectangle().height);
            }
            else
            {
                aBG.setPosition(_lastBGs.getPosition().x + _lastBGs.getSize().x - (xSpeed*dt), position.y);
            }
        }
        else
        {
            if(!flipped)
            {
                aBG.setPosition(Renderer.getCameraSize().x, position.y - aBG.getSourceRectangle().height);
            }
            else
            {
                aBG.setPosition(Renderer.getCameraSize().x, position.y);
            }
        }

        aBG.setXSpeed(xSpeed);
        activeBGs.add(aBG);
        // Wraps to 0 after the last entry: with three entries the indices run 0,1,2,0.
        if(createIndex < orderArray.size-1)
        {
            createIndex++;
        }
        else
        {
            createIndex = 0;
        }
    }

    @Override
    public void Draw()
    {
        if(backgroundsEnabled)
        {
            for(MovingBackGround aBG : activeBGs)
            {
                aBG.Draw();
            }
        }
    }

    @Override
    public void Delete()
    {
        // Pieces are cleared after the entity's own deletion and the list emptied, so later Update
        // and Draw calls find no pieces.
        super.Delete();
        for(MovingBackGround aBG : activeBGs)
        {
            aBG.clear();
        }
        activeBGs.clear();
    }

    public void End()
    {
        isEnding = true;
    }

    /**
     * Pieces created later read the field, so only live pieces and endImage are updated here.
     */
    public void setXSpeed(float _xSpeed)
    {
        xSpeed = _xSpeed;

        for(MovingBackGround aBG : activeBGs)
        {
            aBG.setXSpeed(xSpeed);
        }
        endImage.setXSpeed(_xSpeed);
    }

    /**
     * Also needs startImage and endImage set, as both are updated even when not active.
     */
    public void setDivideFactor(float _divideFactor)
    {
        divideFactor = _divideFactor;
        startImage.setDivideFactor(divideFactor);
        endImage.setDivideFactor(divideFactor);

        for(MovingBackGround aBG : activeBGs)
        {
            aBG.setDivideFactor(divideFactor);
        }
    }

    public void setForcedEnding()
    {
        forceEndingPiece = true;
    }
}
