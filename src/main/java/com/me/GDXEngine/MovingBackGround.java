/*
 * Scrolls a background layer left at a fraction of the level speed plus its own extra speed, and
 * hands itself back to a shared pool when cleared. Update moves it only while the level speed is
 * non-zero. reset brings a pooled instance back into view and refreshes its level lookup.
 */
package com.me.GDXEngine;

public class MovingBackGround extends MovingObject {

    private float xSpeed = 0.0f;
    private boolean end = false;
    
    private MovingBackGround linkBG;
    
    /**
     * The level speed is divided by this to get the parallax rate; a speed of 400 with the default
     * 4 gives 100 units per second before xSpeed is added.
     */
    private float divideFactor = 4.0f;
    
    public MovingBackGround(String _textureName)
    {
    	super("MovingBackGround", _textureName);
    	setLayer("SectionBackGround");
    }
    
    public MovingBackGround(String _textureName, String _atlastName)
    {
    	super("MovingBackGround", _textureName, _atlastName);
    	setLayer("SectionBackGround");
    }
    
    @Override
    public void Update(float dt) 
    {
    	if(parentCreator.GetSpeed() != 0.0f)
    	{
	    	// This replaces the parent's full-speed movement. With speed 400, factor 4, xSpeed 20
	    	// and dt 0.5, the layer moves left by (100+20)*0.5 = 60 units.
	    	position.x -= ((parentCreator.GetSpeed()/divideFactor)+xSpeed)*dt;
    	}
    }
    
    public void setXSpeed(float _xSpeed)
    {
    	xSpeed = _xSpeed;
    }
    
    public float getXSpeed()
    {
    	return xSpeed;
    }
    
    public void setLinkBackGround(MovingBackGround _aBG)
    {
    	linkBG = _aBG;
    }

	public void setDivideFactor(float _aVal) {
		divideFactor = _aVal;
	}

	public void End() {
		// Zeroing xSpeed leaves the layer scrolling at only the divided level speed.
		end = true;
		xSpeed = 0.0f;
	}

	public void clear()
	{
		PoolController.addToMovingBackGroundPool(this);
		visible = false;
		active = false;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		visible = true;
		active = true;
	}
	
	@Override
	public void Delete()
	{
		super.Delete();
	}
}
