/*
 * Builds the main menu: backgrounds, title, navigation buttons, a mute button and a scrolling tip.
 * startGame sets doFade, after which Update raises the alpha of a black full-screen sprite by 2
 * per second. Once the next step would reach 1, it switches to "GameScene" instead, so the fade
 * takes about half a second. The back key exits the app. The title music uses the same pattern as
 * the other scenes, starting the first part once and then looping the second.
 */
package com.me.GDXEngine.Scenes;

import com.badlogic.gdx.Gdx;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.Engine.UI.ScrollingText;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.MenuButtons.ButtonChallenge;
import com.me.GDXEngine.MenuButtons.ButtonInfo;
import com.me.GDXEngine.MenuButtons.ButtonLeader;
import com.me.GDXEngine.MenuButtons.ButtonMute;
import com.me.GDXEngine.MenuButtons.ButtonPlay;
import com.me.GDXEngine.MenuButtons.ButtonSettings;
import com.me.GDXEngine.MenuButtons.ButtonShop;
import com.me.GDXEngine.StaticBackGround;

import java.util.Random;

public class MenuScene extends Scene {

	private ButtonPlay playButton;
	private ButtonLeader leaderButton;
	private ButtonSettings settingsButton;
	private ButtonChallenge challengeButton;
	private ButtonInfo infoButton;

	/**
	 * Set false in SceneBegin and true on the first frame with no touch.
	 */
	private boolean hasTouchedReleased;

	private ScrollingText text;

	/**
	 * Set by startGame; while true, Update advances the fade.
	 */
	private boolean doFade = false;
    private RenderableEntity fadeSprite;

	public MenuScene() {
		super("MenuScene");
	}

	@Override
	public void SceneBegin() {
		
		doFade = false;

		// Starts transparent on the "PauseMenu" layer and is raised only while doFade is true.
		fadeSprite = new RenderableEntity("Fade");
		fadeSprite.createFromSprite("Fade", "data/bgBlack.png");
		fadeSprite.setAlpha(1.0f);
		fadeSprite.setLayer("PauseMenu");
		fadeSprite.setAlpha(0.0f);
		addEntity(fadeSprite);

		//Menu Background
		StaticBackGround bgNight = new StaticBackGround("data/bgMenu.png");
		bgNight.setLayer("BackGround");
		bgNight.setPosition(0, 0);
		addEntity(bgNight);

		//Menu Background
		RenderableEntity background = new RenderableEntity("Background", "sprButtonsBackground", "data/Atlas/Menu.pack");
		background.setPosition(250, 275);
		background.setLayer("SectionBackGroundFurther");
		addEntity(background);

		//Menu Background
		RenderableEntity background2 = new RenderableEntity("Background", "sprPlayBackground", "data/Atlas/Menu.pack");
		background2.setPosition(40, 275);
		background2.setLayer("SectionBackGroundFurther");
		addEntity(background2);

		//Title
		RenderableEntity title = new RenderableEntity("Background", "sprTitle", "data/Atlas/Menu.pack");
		title.setPosition(175, 30);

		addEntity(title);


		hasTouchedReleased = false;

		playButton = new ButtonPlay(this);
		playButton.setPosition(130, 365);
		addEntity(playButton);
		
		leaderButton = new ButtonLeader();
		leaderButton.setPosition(570, 340);
		addEntity(leaderButton);

		settingsButton = new ButtonSettings();
		settingsButton.setPosition(700, 340);
		addEntity(settingsButton);

		ButtonShop shopButton = new ButtonShop();
		shopButton.setPosition(315, 340);
		addEntity(shopButton);
		
		challengeButton = new ButtonChallenge();
		challengeButton.setPosition(443, 340);
		// Unlike the other buttons, this one gets its action attached here; it switches to
		// "ChallengeScene".
		challengeButton.addEventListener(new ButtonListener() {
			public void onTouchedReleased(ButtonEvent _hostEvent) {
				SceneManager.switchScene("ChallengeScene");
			}
		});

		addEntity(challengeButton);

		//Play Music
		if(!SoundManager.MusicIsPlaying("TitlePart1") && !SoundManager.MusicIsPlaying("TitlePart2")) {
			SoundManager.PlayMusic("TitlePart1", false);
		}

		ButtonMute muteButton = new ButtonMute();
		muteButton.setPosition(725, 10);
		addEntity(muteButton);

		//Tips
		text=new ScrollingText(2, -45);
		// Placed 16 pixels below the bottom of the buttons background: y = 275 + its height + 16.
		text.setPosition(background.getPosition().x, background.getPosition().y + background.getSize().y +16);
		text.SetStartPos(290);
		text.SetEndPos(750);
		text.SetFading(60, 1.0f, 1.0f);
		text.SetUpText(RandomTip());
		addEntity(text);

		GameController.theGoogleFunctions.trackEvent("FlyBy", "Scenes", "Menu Scene", null);

	}

	/**
	 * nextInt(6) returns 0 to 5, and each value selects one of six tips with equal chance.
	 */
	public String RandomTip() {
		int num;
		num =Math.abs(new Random().nextInt(6));

		if(num == 0) {
			return " -- Not Enough Coins? Coin Upgrade in the Shop might help";
		} else if(num == 1) {
			return " -- Increase your multiplier by completing challenges";
		} else if(num == 2) {
			return " -- Try our online leaderboards today";
		} else if(num ==3) {
			return " -- Follow us on twitter (@)SampleStudio";
		} else if(num ==4) {
			return " -- Buy powerups to help you fly better";
		} else if(num==5) {
			return " -- Don't like your plane? Buy a new one in the shop";
		}

		return " -- Tips will appear here";


	}

	@Override
	public void Update(float dt) {

		//Render all other entities.
		super.Update(dt);		

		if(hasTouchedReleased == false && Input.getTouched() == false) {
			hasTouchedReleased = true;
		}

		if(!SoundManager.MusicIsPlaying("TitlePart2") && !SoundManager.MusicIsPlaying("TitlePart1")) {
			SoundManager.PlayMusic("TitlePart2", true);
		}


		// On the menu, back quits the application instead of switching scenes.
		if(Input.getBackButtonPressed()) {
			Gdx.app.exit();
		}


		if(doFade) {
			// Example: with dt = 0.016, alpha rises by 0.032 per frame. After about 31 frames the
			// next step would reach 1, and the scene switches rather than setting that alpha.
			if(fadeSprite.getAlpha() + (2.0f*dt) < 1) {
				fadeSprite.setAlpha(fadeSprite.getAlpha() + (2.0f*dt));
			} else {
				SceneManager.switchScene("GameScene");
			}
		}

	}

	@Override
	public void SceneEnd() {
		reset();
		// Deleted after reset. text is null-checked because SceneEnd may run before SceneBegin has
		// created it.
		fadeSprite.Delete();
        if(text!=null) {
            text.Delete();
        }
	}
	
	public void startGame() {
		doFade = true;
		// The tip is removed at once so it does not keep scrolling during the fade.
		text.Delete();
	}

	private void createGiftizButton() {

		RenderableEntity giftizBox = new RenderableEntity("giftizBox", "sprGiftizBgsmall", "data/Atlas/Menu.pack");
		giftizBox.setOrigin(giftizBox.getSourceRectangle().width/2, giftizBox.getSourceRectangle().height/2);
		giftizBox.setPosition(45,45);
		giftizBox.setLayer("SmallWalls");
		addEntity(giftizBox);

		Button giftizButton = new Button(GameController.theGoogleFunctions.getGiftizButtonImage(), "data/Atlas/Menu.pack");
		giftizButton.setOrigin(giftizButton.getSourceRectangle().width/2, giftizButton.getSourceRectangle().height/2);
		giftizButton.setScale(0.35f);
		giftizButton.setPosition(47,45);
		giftizButton.addEventListener(new ButtonListener() {
			public void onTouchedReleased(ButtonEvent _hostEvent) {
				GameController.theGoogleFunctions.giftizButtonClicked();
			}
		});

		if(!giftizButton.getTexturePath().equals("sprBack")) {
			addEntity(giftizButton);
		}
	}

}
