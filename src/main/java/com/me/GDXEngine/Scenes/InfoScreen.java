/*
 * Shows a static credits page. SceneBegin stacks two full-screen background images and adds a back
 * button, then each Update draws role labels in one font beside names in another at fixed pixel
 * positions. The hardware back key returns to "MenuScene". The text is drawn every frame instead
 * of being added as entities, so SceneEnd only has to call reset.
 */
package com.me.GDXEngine.Scenes;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.MenuButtons.BackButton;
import com.me.GDXEngine.StaticBackGround;

public class InfoScreen extends Scene {
	public InfoScreen() {
		super("InfoScreen");
	}
	
	public void SceneBegin() {
		//Background
		StaticBackGround bgNight = new StaticBackGround("data/bgMenu.png");
		// Only the menu image is put on the "BackGround" layer; the info image added next keeps
		// its default layer.
		bgNight.setLayer("BackGround");
		bgNight.setPosition(0, 0);
		addEntity(bgNight);

        StaticBackGround bgInfo = new StaticBackGround("data/bgInfo.png");
        bgInfo.setPosition(0, 0);
        addEntity(bgInfo);

		BackButton backButton = new BackButton();
		addEntity(backButton);

		GameController.theGoogleFunctions.trackEvent("FlyBy", "Scenes", "Info Scene", null);
	}
	
	public void Update(float dt) {
		
		// The base update runs the scene's entities before the text draws and the back-key check
		// below.
		super.Update(dt);

        // Each label is placed by hand so that it ends near x=360, where its name begins: the
        // longer "Programming-" starts at 183 and "UI-" at 315. Rows step 50 pixels down from
        // y=100.
        Renderer.drawText("ShopTextMeduim", "Programming-", new Vector2(183, 100), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("OrangeFont32", "Alex Sample", new Vector2(360, 100), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("ShopTextMeduim", "Art-", new Vector2(295, 150), 1.0f, 1.0f, 1.0f, 1.0f);
	    Renderer.drawText("OrangeFont32", "Jordan Example", new Vector2(360, 150), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("ShopTextMeduim", "UI-", new Vector2(315, 200), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("OrangeFont32", "Casey Placeholder", new Vector2(360, 200), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("ShopTextMeduim", "iOS Port-", new Vector2(240, 250), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("OrangeFont32", "Robin Testperson", new Vector2(360, 250), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("ShopTextMeduim", "Audio-", new Vector2(275, 300), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("OrangeFont32", "Sam Demo", new Vector2(360, 300), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("GreenFont30", "Website-  studio.example", new Vector2(243, 350), 1.0f, 1.0f, 1.0f, 1.0f);

		if (Input.getBackButtonPressed()) {
			SceneManager.switchScene("MenuScene");
		}
	
	}
	
	public void SceneEnd() {
		reset();
	}
}
