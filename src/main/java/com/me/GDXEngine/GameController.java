/*
 * Loads every font, texture atlas, sound and music track in one blocking constructor, then sets up
 * pools, challenges and saved values, creates and registers eight scenes and starts on the splash
 * screen. Game builds it once, on its second frame, after the engine managers are initialised. The
 * order matters: assets and saved data are in place before any scene is constructed, and the saved
 * sound setting is applied only after every sound is registered. Static fields hold the platform
 * interface and the current round's score, coins and distance, and other classes read and write
 * them through the static accessors without holding an instance.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Challenges.ChallengeController;
import com.me.GDXEngine.Engine.ContentManager;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.Scenes.ChallengeScene;
import com.me.GDXEngine.Scenes.EndOfRoundScene;
import com.me.GDXEngine.Scenes.GameScene;
import com.me.GDXEngine.Scenes.InfoScreen;
import com.me.GDXEngine.Scenes.LeaderBoardSwarmScene;
import com.me.GDXEngine.Scenes.MenuScene;
import com.me.GDXEngine.Scenes.ShopScene;
import com.me.GDXEngine.Scenes.SplashScreenScene;

/**
 * GameController handles the initial loading of the game. Loads in all the resources that are used in the game.
 * Loads all challenges. Sets up all the scenes. Handles the starting scene.
 */
public class GameController
{
	/**
	 * These are static, so there is one value for the whole process, and each starts at 0 until
	 * set.
	 */
	private static int coinsCollected;	// Coins gathered in the current game
	private static int distanceTravelled;	// Distance travelled in the current game
	private static int gameScore; // Games score.
	/**
	 * Public and static so code elsewhere can reach the platform services; it is null until this
	 * constructor runs, and building the controller again would replace it.
	 */
	public static GoogleInterface theGoogleFunctions;

	public GameController (GoogleInterface androidFunctions)
	{
		theGoogleFunctions = androidFunctions;

        // The first argument is the key that later lookups use, as in
        // Renderer.drawText("ShopTextGrey", ...) in Game.
        ContentManager.addFont("Alpha54", "data/fonts/Alpha54Size28.fnt", "data/fonts/Alpha54Size28.png", true);

		ContentManager.loadAtlas("data/Atlas/pack1.pack");

		ContentManager.loadAtlas("data/Atlas/caveBackground.pack");

		ContentManager.loadAtlas("data/Atlas/SplashScreen.pack");

		ContentManager.loadAtlas("data/Atlas/Leaderboard.pack");

		ContentManager.loadAtlas("data/Atlas/takeoff/airport.pack");

        ContentManager.addFont("Alpha54", "data/fonts/Alpha54Size28.fnt", "data/fonts/Alpha54Size28.png", true);

        ContentManager.addFont("ShopTextSmall", "data/fonts/AldoTheApache_20.fnt", "data/fonts/AldoTheApache_20.png", true);
        ContentManager.addFont("ShopTextMeduim", "data/fonts/AldoTheApache_30.fnt", "data/fonts/AldoTheApache_30.png", true);
        ContentManager.addFont("ShopTextBlack", "data/fonts/AldoTheApache_Black_42.fnt", "data/fonts/AldoTheApache_Black_42.png", true);

        ContentManager.addFont("OrangeFont32", "data/fonts/AldoTheApacheOrrange32.fnt", "data/fonts/AldoTheApacheOrrange32.png", true);
        ContentManager.addFont("OrangeFont30", "data/fonts/AldoTheApacheOrrange30.fnt", "data/fonts/AldoTheApacheOrrange30.png", true);
        ContentManager.addFont("OrangeFont52", "data/fonts/AldoTheApacheOrrange52.fnt", "data/fonts/AldoTheApacheOrrange52.png", true);

        ContentManager.addFont("GreenFont30", "data/fonts/AldoTheApacheGreen30.fnt", "data/fonts/AldoTheApacheGreen30.png", true);

        // Load all the backgrounds that we use for the levels
        ContentManager.loadAtlas("data/Atlas/City/CityLayer1.pack");
        ContentManager.loadAtlas("data/Atlas/City/CityLayer2.pack");
        ContentManager.loadAtlas("data/Atlas/City/CityLayer3.pack");
        ContentManager.loadAtlas("data/Atlas/City/CityLayer4.pack");

        // Each level theme has four layer atlases, numbered 1 to 4, giving 24 background atlases
        // across six themes.
        ContentManager.loadAtlas("data/Atlas/Cave/CaveLayer1.pack");
        ContentManager.loadAtlas("data/Atlas/Cave/CaveLayer2.pack");
        ContentManager.loadAtlas("data/Atlas/Cave/CaveLayer3.pack");
        ContentManager.loadAtlas("data/Atlas/Cave/CaveLayer4.pack");

        ContentManager.loadAtlas("data/Atlas/Canyon/CanyonLayer1.pack");
        ContentManager.loadAtlas("data/Atlas/Canyon/CanyonLayer2.pack");
        ContentManager.loadAtlas("data/Atlas/Canyon/CanyonLayer3.pack");
        ContentManager.loadAtlas("data/Atlas/Canyon/CanyonLayer4.pack");

        ContentManager.loadAtlas("data/Atlas/Arctic/ArcticLayer1.pack");
        ContentManager.loadAtlas("data/Atlas/Arctic/ArcticLayer2.pack");
        ContentManager.loadAtlas("data/Atlas/Arctic/ArcticLayer3.pack");
        ContentManager.loadAtlas("data/Atlas/Arctic/ArcticLayer4.pack");

        ContentManager.loadAtlas("data/Atlas/Grasslands/GrassLayer1.pack");
        ContentManager.loadAtlas("data/Atlas/Grasslands/GrassLayer2.pack");
        ContentManager.loadAtlas("data/Atlas/Grasslands/GrassLayer3.pack");
        ContentManager.loadAtlas("data/Atlas/Grasslands/GrassLayer4.pack");

        ContentManager.loadAtlas("data/Atlas/Industrial/IndustrialLayer1.pack");
        ContentManager.loadAtlas("data/Atlas/Industrial/IndustrialLayer2.pack");
        ContentManager.loadAtlas("data/Atlas/Industrial/IndustrialLayer3.pack");
        ContentManager.loadAtlas("data/Atlas/Industrial/IndustrialLayer4.pack");

        // Load in all the menu items
        ContentManager.loadAtlas("data/Atlas/Menu.pack"); // Main menu

        // Load in all the Ships graphics
        ContentManager.loadAtlas("data/Ships/Ships.pack");

        ContentManager.loadAtlas("data/Atlas/EndOfRound.pack"); // Handles the menu that appears at the end of the level

        ContentManager.loadAtlas("data/PauseMenu/PauseScreen.pack"); // Pause menu

        // Load all sounds
        SoundManager.AddSound("data/Music/Sounds/coin.mp3", "CollectCoin");
        SoundManager.AddSound("data/Music/Sounds/crash.mp3", "crash");

        SoundManager.AddSound("data/Music/Sounds/MainButton.mp3", "MainButton");

        // Short effects go through AddSound, while the engine loop and the two-part title and main
        // tracks go through AddMusic; each is registered by file path under the name given second.
        SoundManager.AddMusic("data/Music/Sounds/engineBlades.mp3", "blades");

        SoundManager.AddMusic("data/Music/title_part_1.mp3", "TitlePart1");
        SoundManager.AddMusic("data/Music/title_part_2.mp3", "TitlePart2");

        SoundManager.AddMusic("data/Music/main_part_1.mp3", "MainPart1");
        SoundManager.AddMusic("data/Music/main_part_2.mp3", "MainPart2");

        // Pools, challenges and local values are set up before any scene is created, and
        // LocalValues.Init runs before loadChallenges.
        PoolController.init();

        ChallengeController.init();
        LocalValues.Init();

		LocalValues.loadChallenges();

		// Create all the scenes used in this game and add them to the scene manager
        GameScene gameScene = new GameScene();
        MenuScene menuScene = new MenuScene();
        ShopScene shopScene = new ShopScene();
        InfoScreen infoScene = new InfoScreen();
        EndOfRoundScene endOfRoundScene = new EndOfRoundScene();
        SplashScreenScene splashScreen = new SplashScreenScene();
        LeaderBoardSwarmScene leaderBoardSwarm = new LeaderBoardSwarmScene();
        ChallengeScene challengeScene = new ChallengeScene();

        // Every scene is registered before the switch at the end, so the splash screen can hand
        // off to any of them.
        SceneManager.addScene(gameScene);
        SceneManager.addScene(menuScene);
        SceneManager.addScene(shopScene);
        SceneManager.addScene(leaderBoardSwarm);
        SceneManager.addScene(challengeScene);
        SceneManager.addScene(splashScreen);
        SceneManager.addScene(infoScene);
        SceneManager.addScene(endOfRoundScene);

        // Load all the background textures
        ContentManager.getTexture("data/bgCityDay.png");
        // The returned textures are not kept here; these calls are made only for their effect
        // inside ContentManager during the loading step.
        ContentManager.getTexture("data/bgCanyonSky.png");
        ContentManager.getTexture("data/bgAirportSky.png");
        ContentManager.getTexture("data/bgSkyIndustry.png");
        ContentManager.getTexture("data/bgArcticSky.png");
        ContentManager.getTexture("data/bgBlack.png");

        ContentManager.getTexture("data/bgInfo.png");

        ContentManager.getTexture("data/sprDamageFlash.png");

        // The saved sound preference is applied only after all sounds and music are registered.
        if (LocalValues.getSound())
            SoundManager.UnMute();
        else
            SoundManager.Mute();

        // The starting scene is picked by its name.
        SceneManager.switchScene("SplashScreenScene"); // Start on the splash screen scene
    }

    /**
     * Replaces the stored score rather than adding to it, so callers pass the full total.
     */
    public static void setGameScore(int _aScore)
	{
		gameScore = _aScore;
	}

    public static int getGameScore()
	{
		return gameScore;
	}

    public static void clearGameScore()
	{
		// Resets the score to 0 for a new round.
		gameScore = 0;
	}

	// Coins collected in the current game
	public static void setCoinsCollected(int _amount)
	{
		// Replaces the count: setting 5 and then 3 leaves 3, not 8.
		coinsCollected = _amount;
	}

	public static int getCoinsCollected()
	{
		return coinsCollected;
	}

	public static void clearCoinsCollected()
	{
		// Resets the coin count to 0 for a new round.
		coinsCollected = 0;
	}

	// Distance travelled in the current game
	public static void setDistanceTravelled(int _distance)
	{
		// Replaces the stored distance; getDistance returns the value last set or cleared.
		distanceTravelled = _distance;
	}

	public static void clearDistance()
	{
		distanceTravelled = 0;
	}

	public static int getDistance()
	{
		return distanceTravelled;
	}

}
