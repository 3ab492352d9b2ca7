/*
 * A pair of opposed piston obstacles that scroll with their base position and slide vertically
 * together. This class draws the two base sprites, while the two PistonPart arms are added to the
 * scene and only positioned here. randomizePistons picks the gap and the travel range. Update
 * moves every child to the current x and then advances the oscillation through controlMovement.
 * clear hides everything and returns the piston to the pool, and reset restores the defaults
 * before randomizing again.
 */
package com.me.GDXEngine.Obstacles;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.MovingObject;
import com.me.GDXEngine.PoolController;

import java.util.Random;

public class Piston extends MovingObject 
{
    private float pistonSpeed = 0;
    private Vector2 bottomPistonBasePos = new Vector2();
    private Vector2 topPistonBasePos = new Vector2();
    private RenderableEntity baseSpriteBottom, baseSpriteTop;
    private PistonPart bottomPiston, topPiston;
    private int randSize;
    private float yShift = 0;
    private Random aRandom = new Random();
    private int gapSize = 70;
    private float moveSpeed = 15;
    private boolean dir = false;
    
	public Piston() 
	{
		super("Piston","sprPistonBase","data/Atlas/pack1.pack");
		baseSpriteBottom = new RenderableEntity("BarrierBase","sprPistonBase","data/Atlas/pack1.pack");
	    baseSpriteTop = new RenderableEntity("BarrierBase","sprPistonBase","data/Atlas/pack1.pack");
	    baseSpriteTop.setOrigin(baseSpriteTop.getSourceRectangle().width/ 2, baseSpriteTop.getSourceRectangle().height/2);
	    baseSpriteTop.setRotation(180);
		
		bottomPiston = new PistonPart();
		bottomPiston.setOrigin(bottomPiston.getSourceRectangle().width/ 2, 
				bottomPiston.getSourceRectangle().height/2);
		SceneManager.Scene().addEntity(bottomPiston);
		topPiston = new PistonPart();
		topPiston.setOrigin(topPiston.getSourceRectangle().width/ 2, topPiston.getSourceRectangle().height/2);
		topPiston.setRotation(180);
		SceneManager.Scene().addEntity(topPiston);
		randomizePistons();
	}
	@Override
	public void Update(float dt) 
	{
		super.Update(dt);
        // Once the base sprite's right edge passes x 0, the piston goes back to the pool, though
        // the rest of this update still runs.
        if(position.x + baseSpriteBottom.getSourceRectangle().width < 0)
            clear();
        baseSpriteBottom.setPosition(position.x, Renderer.getCameraSize().y - baseSpriteBottom.getSourceRectangle().height);
        baseSpriteTop.setPosition(position.x + baseSpriteTop.getSourceRectangle().width/2, 
        		baseSpriteTop.getSourceRectangle().height/2);
        // Both arms get the same yShift, so the gap between them stays fixed while they slide
        // together.
        bottomPiston.setPosition(position.x + baseSpriteBottom.getSourceRectangle().width/2,
        		bottomPistonBasePos.y + yShift);
        topPiston.setPosition(position.x + baseSpriteBottom.getSourceRectangle().width/2,
        		topPistonBasePos.y + yShift);
       controlMovement(dt);
	}
	
	private void controlMovement(float dt)
	{	
		// Oscillates yShift between randSize - 100 and 100 - randSize, flipping dir at each end.
		// For example, randSize 40 gives a sweep from -60 to 60.
		if (!dir)
		{
			if (yShift < 100 - randSize)
			{
				yShift += moveSpeed * dt;
			}
			else dir = true;
		}
		else
		{
			if (yShift > randSize - 100)
			{
				yShift -= moveSpeed * dt;
			}
			else dir = false;
		}
	}
	
	public void Draw() 
	{
		baseSpriteBottom.Draw();
        baseSpriteTop.Draw();
	}
	
	public void clear()
    {
        active = false;
        PoolController.addToPistonPool(this);
        visible = false;
        baseSpriteBottom.setDraw(false);
        baseSpriteTop.setDraw(false);
        bottomPiston.setDraw(false);
        topPiston.setDraw(false);
    }
	
	public void reset()
	{
		super.reset();
		baseSpriteBottom.setDraw(true);
        baseSpriteTop.setDraw(true);
        bottomPiston.setDraw(true);
        topPiston.setDraw(true);
        active = true;
        visible = true;
        // Defaults are restored first because randomizePistons adds to gapSize and moveSpeed
        // instead of replacing them.
        gapSize = 70;
        randSize = 0;
        moveSpeed = 15;
        randomizePistons();
	}
	
	public void setupPiston(float _xPos, float _yPos, float _Speed)
    {
        setPosition(_xPos, _yPos);
        pistonSpeed = _Speed;
    }
	
	private void randomizePistons()
    {
        // randSize is 0 to 59 and moveSpeed gains 0 to 29, so a fresh piston moves at 15 to 44 per
        // unit of dt with a gap of 70 to 129. Each arm base sits gapSize beyond an eighth of the
        // arm height from the camera's edges.
        randSize = aRandom.nextInt(60);
        moveSpeed += aRandom.nextInt(30);
        gapSize += randSize;
        bottomPistonBasePos.y = Renderer.getCameraSize().y - bottomPiston.getSourceRectangle().height/8 + gapSize;
        topPistonBasePos.y = topPiston.getSourceRectangle().height/8 - gapSize;
        yShift = 0;
        
        if(aRandom.nextInt(2) == 1)
        {
            dir = true;
        }
        else
        {
            dir = false;
        }
    }
	
	 public void Delete() 
	 {
		super.Delete();
		// The arms and bases are separate entities, so each one is deleted along with the piston.
		bottomPiston.Delete();
		topPiston.Delete();
		baseSpriteBottom.Delete();
		baseSpriteTop.Delete();
	}
}
