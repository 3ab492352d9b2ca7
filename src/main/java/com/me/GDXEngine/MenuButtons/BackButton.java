/*
 * HUD button that switches to MenuScene when released. It draws a "BACK" label beside a separate
 * image that it adds to the current scene.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;

public class BackButton extends Button {

	private Vector2 textPosition;
	
	public BackButton() {
		super("sprSideBack", "data/Atlas/Menu.pack");		
		setPosition(0.0f, this.getSize().y / 4.0f);
		
		setLayer("HUD");
		
		// The label point is computed once, from the position set above, so the label and image
		// are placed in the constructor and do not follow later moves of the button.
		textPosition = new Vector2(position.x + this.getSize().x / 2.0f , position.y + this.getSize().y / 4.0f);
		
		RenderableEntity backImage = new RenderableEntity("Image", "sprBack", "data/Atlas/Menu.pack");
		backImage.setLayer("HUD");
		// The image is placed to the left of the label, with a 15-unit gap, and 3 units lower.
		backImage.setPosition(textPosition.x - backImage.getSize().x - 15.0f, textPosition.y - 3.0f);
		SceneManager.Scene().addEntity(backImage);

		addEventListener(new ButtonListener() {
	        public void onTouchedReleased(ButtonEvent _triggedEvent) {
	        	SceneManager.switchScene("MenuScene");
	        }
		});
	}
	
	public void Draw()
	{
		if(visible)
		{
			super.Draw();
			
			Renderer.drawText("ShopTextMeduim", "BACK", textPosition, 1, 1, 1, 1);
		}
	}
}
