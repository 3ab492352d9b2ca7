/*
 * Challenge list row that draws the name, description, custom text and reward, and adds a tick
 * sprite to the current scene when the challenge is complete. Each Update slides the row left
 * through posOffset and carries its child components along with it, until the offset reaches zero.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;

public class ChallengeBar extends Button {

	private String name;
	private String description;
	private boolean isCompleted;
	private String customText;
	private String reward;
	
	private RenderableEntity tickSprite;
	
	public ChallengeBar(String _imageName, String _atlasName, String _name, String _description, boolean _isCompleted, String _reward, String _customText) {
		super(_imageName, _atlasName);
		
		name = _name;
		description = _description;
		isCompleted = _isCompleted;
		customText = _customText;
		reward = _reward;
		
		// The tick sprite exists only for completed challenges, which is why Update checks
		// isCompleted before using it.
		if(_isCompleted)
		{
			tickSprite = new RenderableEntity("Tick", "sprChallengeTick", "data/Atlas/Menu.pack");
			tickSprite.setPosition(getPosition().x + getSize().x - tickSprite.getSize().x - 25, getPosition().y);
			tickSprite.setLayer("HUD");
			SceneManager.Scene().addEntity(tickSprite);
		}
	}
	
	@Override
	public void Update(float dt) {
		super.Update(dt);
		
		if(isCompleted)
		{
			// Each frame places the tick 10 units from the right edge and 10 down, replacing the
			// constructor's 25-unit, zero-drop placement.
			tickSprite.setPosition(getPosition().x + getSize().x - tickSprite.getSize().x - 10, getPosition().y + 10);
		}
		
	       // Slide in until the offset reaches zero, then snap components to their final positions
	       if(posOffset.x - 1800.0f * dt > 0.0f)
	       {
	    	   // At 1800 units per second with dt 0.016, an offset of 100 drops by 28.8 to 71.2;
	    	   // once a step would reach zero or less, the else branch sets exactly zero instead
	    	   // of overshooting.
	    	   posOffset.x -= 1800.0f * dt;
	    	   
			for(BaseUI aUI : viewComponents)
			{
				aUI.setStartPos(new Vector2(aUI.getStartPos().x - 1800.0f * dt, aUI.getStartPos().y));
			}
	       }
	       else
	       {
	    	   posOffset.x = 0;
	    	   
	    		for(BaseUI aUI : viewComponents)
	    		{
	    			// Snapping to the row position plus each component's local offset removes any
	    			// drift left by the per-frame steps.
	    			aUI.setStartPos(new Vector2(position.x + aUI.getLocalStartPos().x, aUI.getStartPos().y));
	    		}
	       }
	}
	
	public void Draw()
	{
		if(visible)
		{
			super.Draw();
			
			Renderer.drawText("OrangeFont32", name, new Vector2(position.x + 15, position.y + 15), 1, 1, 1, 1);
			
			Renderer.drawText("ShopTextSmall", description, new Vector2(position.x + 15, position.y + 50), 1, 1, 1, 1);
			Renderer.drawText("ShopTextSmall", customText, new Vector2(position.x + 15, position.y + 75), 1, 1, 1, 1);
			
			// The reward string is drawn with "Reward: $" in front of it, at the top of the row
			// 325 units in.
			Renderer.drawText("GreenFont30", "Reward: $" + reward, new Vector2(position.x + 325, position.y + 15), 1, 1, 1, 1);
		}
	}
}
