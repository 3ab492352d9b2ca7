/*
 * Placeholder row that only slides into place. Each Update moves posOffset and every child
 * component's start position left by 1800 units per second while the offset stays above zero.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;

public class ComingSoonBar extends Button {

	public ComingSoonBar(String _imageName, String _atlasName) {
		super(_imageName, _atlasName);
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
		

	       // Slide in until the offset reaches zero, then snap components to their final positions
	       if(posOffset.x - 1800.0f * dt > 0.0f)
	       {
	    	   posOffset.x -= 1800.0f * dt;
	    	   
			for(BaseUI aUI : viewComponents)
			{
				aUI.setStartPos(new Vector2(aUI.getStartPos().x - 1800.0f * dt, aUI.getStartPos().y));
			}
	       }
	       else
	       {
	    	   // Once a step would reach zero or less, the offset is set to exactly zero and each
	    	   // component snaps to the row position plus its local offset, which removes any
	    	   // drift from the per-frame steps.
	    	   posOffset.x = 0;
	    	   
	    		for(BaseUI aUI : viewComponents)
	    		{
	    			aUI.setStartPos(new Vector2(position.x + aUI.getLocalStartPos().x, aUI.getStartPos().y));
	    		}
	       }
	}

	

}
