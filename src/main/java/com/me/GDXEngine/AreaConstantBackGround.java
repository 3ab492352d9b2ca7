/*
 * Scrolls a background strip left at a quarter of the parent creator's speed plus its own x speed.
 * The strip stops at x = 0 until End() is called; after that it keeps scrolling and deletes itself
 * once it is fully off screen to the left. Optional start and end images are pinned to its left
 * and right edges on every update and drawn with it.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.RenderableEntity;

public class AreaConstantBackGround extends MovingObject{

	private RenderableEntity startTexture;
	private RenderableEntity endTexture;
	private boolean inPlace = false;
	private boolean leave = false;
	private float xSpeed = 0;
	
	public AreaConstantBackGround(String _textureName){
		super("AreaConstantBackGround", _textureName);
		setLayer("SectionBackGround");
	}
	
	public AreaConstantBackGround(String _textureName, String _atlasName, float _xSpeed){
		super("AreaConstantBackGround", _textureName, _atlasName);
		setLayer("SectionBackGround");
		xSpeed = _xSpeed;
	}


	
	@Override
	public void Update(float dt) {
		if(!leave){
			if(!inPlace){
				 // Before End(), the strip slides only while the next step keeps x at or above 0,
				 // and otherwise snaps to 0. For example, creator speed 400, xSpeed 0 and dt 0.1
				 // give a step of 400/4 * 0.1 = 10.
				 if ((position.x - ((parentCreator.GetSpeed()/4 + xSpeed) * dt)) >= 0){
					if (parentCreator.GetSpeed() != 0){						
						position.x -= ((parentCreator.GetSpeed()/4 + xSpeed)* dt);
					}
				 } else{
					 position.x = 0;
				 }
			}
		}else{
			if (parentCreator.GetSpeed() != 0){						
				position.x -= ((parentCreator.GetSpeed()/4 + xSpeed)* dt);
			}
			// After End(), the strip is deleted only once its right edge, extended by the end
			// image's width if there is one, has passed x = 0.
			if(endTexture == null){
				if(position.x + size.x < 0){
					Delete();
				}
			}else{
				if(position.x + size.x + endTexture.getSourceRectangle().width < 0){
					Delete();
				}
			}
		}
		// The start image sits directly left of the strip and the end image directly right of it,
		// so both follow the strip's movement each frame.
		if(startTexture != null){
			startTexture.getPosition().x = position.x - startTexture.getSourceRectangle().width;
		}
		if(endTexture != null){
			endTexture.getPosition().x = position.x + getSourceRectangle().width;
		}
	}
	
	public void End(){
		leave = true;
	}

	@Override
	public void Draw() {
		super.Draw();
		// Start and end images are drawn only while the strip is visible, and after the strip
		// itself.
		if(visible){
			if(startTexture != null){
				startTexture.Draw();
			}
			if(endTexture != null){
				endTexture.Draw();
			}
		}
	}
	
	@Override
	public void setPosition(float _x, float _y) {
		// With a start image, the given x becomes the start image's left edge, so addStartImage
		// must come before setPosition for this offset to apply.
		if(startTexture == null){
			position.x = _x;
			position.y = _y;
		}else{
			position.x = startTexture.getSourceRectangle().width + _x;
			position.y = _y;
		}
	}

	public void addStartImage(String _textureName, String _atlasName){
		startTexture = new RenderableEntity("constStartTexture", _textureName, _atlasName);
		// The image takes the strip's layer as it is at the time of this call.
		startTexture.setLayer(this.layer);
	}
	
	public void addEndImage(String _textureName, String _atlasName){
		endTexture = new RenderableEntity("constStartTexture", _textureName, _atlasName);
		endTexture.setLayer(this.layer);
	}
	
	public void setXSpeed(float _xSpeed){
		xSpeed = _xSpeed;
	}
	
	public void clear(){
		Delete();
	}
	
}
