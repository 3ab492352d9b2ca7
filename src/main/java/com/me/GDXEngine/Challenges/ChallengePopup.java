/*
 * Shows the name of a completed challenge on the HUD layer for a few seconds. show() sets the text
 * and restarts the fade from transparent, Update() moves it through fade-in, hold and fade-out,
 * and Draw() renders the sprite with the text at the same alpha.
 */
package com.me.GDXEngine.Challenges;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;

public class ChallengePopup extends RenderableEntity {
	private boolean isShowing = false;
	private String challengeName = "";			// the name of the challenge that has been completed
	private boolean start = true;
	private float maxAlpha = 0.9f;
	private float showTime = 0.0f;
	private int showTimer = 4;
	private Vector2 textPos= new Vector2();
	
	public ChallengePopup(){
		super("ChallengePopup", "sprChallengePopup", "data/Atlas/pack1.pack");
		setLayer("HUD");
		alpha = 0.0f;
	}
	
	public void show(String _challengeName){
		isShowing = true;
		visible = true;
		alpha = 0.0f;
		challengeName = _challengeName;
	}
	
	public void Update(float dt){
		super.Update(dt);
		if(isShowing){
			if(start){
				// Alpha rises 1.0 per second up to maxAlpha (about 0.9 s), then holds for
				// showTimer seconds (4 s). The fade-out ends before alpha would go negative, and
				// it resets start so the next show() fades in again.
				if(alpha < maxAlpha){
					alpha += (1.0f*dt);
				}else{
					if(showTime < showTimer){
						showTime += (1.0f*dt);
					}else{
						showTime = 0.0f;
						start = false;
					}
				}
			}else{
				if(alpha - (1.0f*dt) >= 0.0f){
					alpha -= (1.0f*dt);
				}else{
					isShowing = false;
					alpha = 0.0f;
					visible = false;
					start = true;
				}
			}
		}
	}
	
	public void Draw(){
		if ( visible ) {
			super.Draw();
			// The text sits 65 units right of and 15 units above the sprite position and fades
			// with it.
			textPos.x = position.x + 65;
			textPos.y = position.y + 15;
			Renderer.drawText("ShopTextMeduim", challengeName, textPos, 1f, 1f, 1f, this.getAlpha());
		}
	}
	
	public boolean getIsShowing(){
		return isShowing;
	}
}
