package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.BlockCreators.BlockCreator;
import com.me.GDXEngine.BlockCreators.BlockCreator0;
import com.me.GDXEngine.BlockCreators.BlockCreator2;
import com.me.GDXEngine.BlockCreators.BlockCreatorBonus0;
import com.me.GDXEngine.BlockCreators.BlockCreatorCanyon;
import com.me.GDXEngine.BlockCreators.BlockCreatorCity;
import com.me.GDXEngine.BlockCreators.BlockCreatorGrassland;
import com.me.GDXEngine.BlockCreators.BlockCreatorIndustrial;
import com.me.GDXEngine.BlockCreators.BlockCreatorNSControlled;
import com.me.GDXEngine.BlockCreators.BlockCreatorNSControlled1;
import com.me.GDXEngine.BlockCreators.BlockCreatorNarrowPassage;
import com.me.GDXEngine.BlockCreators.BlockCreatorNonSymetric;
import com.me.GDXEngine.Challenges.ChallengeController;
import com.me.GDXEngine.Challenges.ChallengePopup;
import com.me.GDXEngine.Challenges.ChallengeTracker;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.MenuButtons.PauseButton;
import com.me.GDXEngine.Obstacles.BackGroundMine;
import com.me.GDXEngine.Obstacles.Blocker;
import com.me.GDXEngine.Obstacles.Jet;
import com.me.GDXEngine.Obstacles.Mine;
import com.me.GDXEngine.Obstacles.MovingBlocker;
import com.me.GDXEngine.Obstacles.Piston;
import com.me.GDXEngine.Obstacles.Spinners.BottomSpinner;
import com.me.GDXEngine.Obstacles.Spinners.TopSpinner;
import com.me.GDXEngine.Obstacles.Turbines.BgTurbine;
import com.me.GDXEngine.Obstacles.Turbines.TurbineBase;
import com.me.GDXEngine.TakeoffObjects.AirPort;
import com.me.GDXEngine.TakeoffObjects.TutorialFinger;

import java.util.Random;

public class LevelController extends RenderableEntity
{
	/**
	 * Static and replaced by each new LevelController. After clear() it is null, so
	 * getPauseController() then returns null.
	 */
	private static PauseController thePauseController;
	
	private enum Areas
	{
		Canyon,
		Industrial,
		Grasslands,
		City
	}
	
	private Areas lastLevel;
	
	public enum GameState
	{
		TakingOff,
		Game,
		Dead
	}
	
	// All out entities necessary for the game to run.
	private Random aRandom = new Random();
	private BlockCreator theCreator;
	private Player thePlayer;
	private StaticBackGround backGround;
	private AirPort theAirPort;
	// Used to keep track of the current level.
	private float levelTime;
	/**
	 * The score box is anchored 220 px from the right edge of the camera. The multiplier text sits
	 * 5 px right of it and 4 px down.
	 */
	private Vector2 scoreBoxPos = new Vector2(Renderer.getCameraSize().x - 220, 8);
	private int levelTimer = 150;
	private int area = 0;
	private String previousArea;
	
	/**
	 * Static, so notifications queued by showNotification() go to whichever LevelController
	 * instance is updating.
	 */
	private static Array<String> challengeShowQue = new Array<String>();
	// Positions and text of the HUD.
	private Vector2 multiplierTextPos = new Vector2(scoreBoxPos.x+5, scoreBoxPos.y + 4);
	private Vector2 scoreTextPos = new Vector2();
	private Vector2 moneyTextPos = new Vector2(62, 11);
	
	private String multiplierText = new String();
	private String scoreText = new String();
	String moneyText = new String();
	
	private ChallengePopup theChallengePopup;
	private TutorialFinger theTutorial;
	// Used to keep track of the current score and time from the last point.
	private float scoreTime = 0;
	private int scoreTimer = 15;
	private float score = 0;
	private float distance = 0;
	// Used to keep track of the current state of the player.
	private GameState currentState = GameState.TakingOff;
	// Variables used to reset the game when the player dies.
	private boolean canReset = false;
	private float resetTime = 0;
	private int resetTimer = 10;
	// Used to store the current speed of the level so it can be changed throughout the game.
	private float wallSpeed = 450;
	private float origSpeed = 450;
	// The multiplier that is applied to the spawn rate of the different obstacles.
	private float obstacleMultiplier = 1;
	
	private float switchingTime = 0;
	private int switchingTimer = 30;
	
	private float timeLeft = 0;
	// Used to start the music.
	private boolean canMusic = false;
	
	// Takeoff variables.
	private boolean isVerticleTakeOff = false;
	private float verticalTakeOffTime = 0;
	
	private int coinsCollected;
	private float oldScore = -1;
	private int oldMultiplier;
	private int oldMoney = -1;
	
	private boolean multiplierPowerup;

	// Constructor
	public LevelController()
	{
		super("WallController", "sprBlackSquare", "data/Atlas/pack1.pack");
		SceneManager.Scene().addEntity(this);
		
		theChallengePopup = new ChallengePopup();
		SceneManager.Scene().addEntity(theChallengePopup);
		// Centres the popup horizontally using its scaled width.
		theChallengePopup.setPosition(Renderer.getCameraSize().x / 2 - theChallengePopup.getSourceRectangle().width * theChallengePopup.getScale().x / 2, 0);
		
		// The player must exist before PowerUpHUD and resetTakeOff(), because both use thePlayer.
		thePlayer = new Player();
		SceneManager.Scene().addEntity(thePlayer);
		
		backGround = new StaticBackGround("data/bgAirportSky.png");
		backGround.setLayer("BackGround");
		backGround.setPosition(0, 0);
		SceneManager.Scene().addEntity(backGround);
		
		PowerUpHUD aHUD = new PowerUpHUD(thePlayer);
		SceneManager.Scene().addEntity(aHUD);
		
		resetTakeOff();
		
		// The tutorial finger appears only while LocalValues.getTutorial() is false. startGame()
		// fades it out and reset() deletes it.
		if (!LocalValues.getTutorial())
		{
			theTutorial = new TutorialFinger(thePlayer);
			SceneManager.Scene().addEntity(theTutorial);
		}
		
		coinsCollected = 0;
		GameController.clearCoinsCollected();
		
		thePauseController = new PauseController();
		thePauseController.setDraw(false);
		SceneManager.Scene().addEntity(thePauseController);
		
		RenderableEntity scoreBackground = new RenderableEntity("Background", "sprScoreBox", "data/Atlas/pack1.pack");
		scoreBackground.setPosition(scoreBoxPos);
		scoreBackground.setLayer("HUD");
		SceneManager.Scene().addEntity(scoreBackground);
		
		RenderableEntity moneyBackground = new RenderableEntity("Background", "sprMoneyBox", "data/Atlas/pack1.pack");
		moneyBackground.setPosition(new Vector2(55, 8));
		moneyBackground.setLayer("HUD");
		SceneManager.Scene().addEntity(moneyBackground);
		
		PauseButton pauseButton = new PauseButton();
		pauseButton.setPosition(10 ,8);
		SceneManager.Scene().addEntity(pauseButton);
		
		multiplierPowerup = false;
		
		// Only ships whose sprite name contains "sprHelicopter" or "sprUFO" use the hold-to-lift
		// vertical take-off.
		if (LocalValues.getSelectedShip().contains("sprHelicopter") || LocalValues.getSelectedShip().contains("sprUFO"))
			isVerticleTakeOff = true;
		else
			isVerticleTakeOff = false;
	}
	
	public void SetMultiplierPowerUp(boolean value)
	{
		multiplierPowerup = value;
	}
	
	// Update method.
	public void Update(float dt)
	{
		// Checks the current state has been set by another entity to see if the player has died.
		if (currentState == GameState.Game)
		{
			ControlScore(dt);
			ControlLevel(dt);
		}
		else if (currentState == GameState.TakingOff)
			ControlTakeOff(dt);
		else if (currentState == GameState.Dead)
			ControlDead(dt);
		
		// canMusic latches once MainPart1 has played. After that, when neither part is playing,
		// MainPart2 starts looping.
		if (!canMusic && SoundManager.MusicIsPlaying("MainPart1"))
			canMusic = true;
		
		if (canMusic && !SoundManager.MusicIsPlaying("MainPart1") && !SoundManager.MusicIsPlaying("MainPart2"))
			SoundManager.PlayMusic("MainPart2", true);
		
		// Checks to see if any of the notifications should be shown.
		handleNotifications();
	}
	
	// Used to change the current speed of the level.
	public void ChangeSpeed(float speed)
	{
		wallSpeed = speed;
	}
	
	public float GetSpeed()
	{
		return wallSpeed;
	}
	
	public float GetOriginSpeed()
	{
		return origSpeed;
	}
	
	// Draws the score multiplier, score and money to the screen.
	public void Draw()
	{
		if (!multiplierPowerup)
		{
			if (oldMultiplier != ChallengeController.getScoreMultiplyer())
			{
				oldMultiplier = ChallengeController.getScoreMultiplyer();
				multiplierText = "(" + ChallengeController.getScoreMultiplyer() + "X)";
			}
		}
		else
		{
			// With the multiplier power-up the shown value is doubled, matching the doubling in
			// addScore().
			if (oldMultiplier != ChallengeController.getScoreMultiplyer() * 2)
			{
				oldMultiplier = ChallengeController.getScoreMultiplyer() * 2;
				multiplierText = "(" + ChallengeController.getScoreMultiplyer() * 2 + "X)";
			}
		}
	
		// The text and its position are rebuilt only when the value changes. oldScore and oldMoney
		// start at -1 so the first frame always builds the text.
		if (oldScore != score)
		{
			oldScore = score;
			scoreText = "" + (int)score;
			// Right-aligns the score inside the score box: each digit after the first moves it 10
			// px left. For example, 1234 has 4 digits, giving x = cameraWidth - 220 + 180 - 30 =
			// cameraWidth - 70.
			scoreTextPos.x = (Renderer.getCameraSize().x - 220) + (180 - ((Integer.toString((int)score).length() - 1) * 10));
			scoreTextPos.y = 11;	
		}

		if (oldMoney != coinsCollected)
		{
			oldMoney = coinsCollected;
			moneyText = "$ " + coinsCollected;
		}

		if (multiplierPowerup)
			Renderer.drawText("GreenFont30", multiplierText, multiplierTextPos, 1, 1, 1, 1);
		else
			Renderer.drawText("OrangeFont30", multiplierText, multiplierTextPos, 1, 1, 1, 1);
		Renderer.drawText("ShopTextMeduim", scoreText, scoreTextPos, 1, 1, 1, 1);
		Renderer.drawText("ShopTextMeduim", moneyText, moneyTextPos, 1, 1, 1, 1);
	}
	
	// Method used to control the flow of the level.
	private void ControlLevel(float dt)
	{
		timeLeft = levelTimer - levelTime;
		// levelTime advances 10 units per second, so a levelTimer of 300 lasts about 30 s and 150
		// about 15 s. When it runs out, the creator is told to end, and the next creator starts
		// only once the old one reports it has ended.
		if (levelTime < levelTimer) // If the level time has not reached its limit increase the level time by the difference in time between this frame and the last frame.
			levelTime += 10 * dt;
		else if (!theCreator.getIsEnding()) // If the level is not ending then tell the current creator to end.
			theCreator.end();
		else if (theCreator.getHasEnded())
		{
			// switchingTimer of 30 at 10 units per second gives about a 3 s gap between one
			// creator ending and the next starting.
			if(switchingTime < switchingTimer)
				switchingTime += 10 * dt;
			else
			{
				levelTime = 0;
				switchingTime = 0;
				// Each section switch makes the level 10 faster, e.g. 450, 460, 470 and so on,
				// until reset() restores origSpeed.
				wallSpeed += 10;
				// If the level has ended create a new one.
				if (area == 0) // If in flying stage then start the default cave.
				{
					theCreator = new BlockCreator2();
					SceneManager.Scene().addEntity(theCreator);
					area = 3;
					levelTimer = 300;
					timeLeft = levelTimer;
				}
				else if (area == 1) // If in minigame stage then choose minigame then change area.
				{
					theCreator = new BlockCreatorBonus0();
					SceneManager.Scene().addEntity(theCreator);
					area = 2;
					levelTimer = 150;
					timeLeft = levelTimer;
				}
				else if (area == 2) // If in main area then complete its challenge and change to a random cave.
				{
					// previousArea holds the string set by createNextArea() when the area now
					// ending began, so these strings must match the ones assigned there.
					if (previousArea == "Canyon")
					{
						if (!ChallengeController.getChallengeCompleted("Survive Canyon"))
							ChallengeController.setChallengeComplete("Survive Canyon");
					}
					else if (previousArea == "City")
					{
						if (!ChallengeController.getChallengeCompleted("Survive City"))
							ChallengeController.setChallengeComplete("Survive City");
					}
					else if (previousArea == "Grassland")
					{
						if (!ChallengeController.getChallengeCompleted("Survive Grasslands"))
							ChallengeController.setChallengeComplete("Survive Grasslands");
					}
					else if (previousArea == "Industrial")
					{
						if (!ChallengeController.getChallengeCompleted("Survive Industrial"))
							ChallengeController.setChallengeComplete("Survive Industrial");
					}
					chooseRandomCave();
					area = 3;
				}
				else if (area == 3) // If in cave go to main area.
				{
					ChallengeTracker.caveFlownThrough();
					
					if (!ChallengeController.getChallengeCompleted("Flying License"))
						ChallengeController.setChallengeComplete("Flying License");
					
					chooseRandomArea();
					area = 2;
				}
			}
		}
	}
	
	// Increases the score and distance travelled by the player.
	private void ControlScore(float dt)
	{
		// scoreTime grows 60 units per second, so with scoreTimer 15 a score tick happens about
		// every 0.25 s, and at most once per frame.
		if (scoreTime < scoreTimer)
			scoreTime += 60 * dt;
		else
		{
			// The base points grow with speed: at 450 a tick is 450/900 + 1 = 1.5 before the
			// multiplier, and at 900 it is 2.
			addScore(((wallSpeed / 900) + 1) * 1);
			// At 450 each tick adds 18 to the distance, which is about 72 per second.
			distance += wallSpeed / 25;
			ChallengeTracker.addTotalDistance((wallSpeed / 25));
			ChallengeTracker.setDistance((int)distance);
			// The modulo keeps the overshoot, so 15.8 becomes 0.8 and the next tick is not pushed
			// back.
			scoreTime %= scoreTimer;
		}
	}
	
	// Checks to see when the player chooses the correct time to take off.
	private void ControlTakeOff(float dt)
	{
		if (!isVerticleTakeOff)
		{
			// Horizontal take-off: the first touch starts the runway roll, and letting go stops
			// it. A touch while rolling lifts off only above a runway speed of 350. Below that
			// speed the touch does nothing.
			if (!thePlayer.getIsOn()) // If the player hasn't started takeoff and the screen is touched then start takeoff.
			{
				if (Input.getTouched())
				{
					thePlayer.turnOn();
					theAirPort.startXMovement();
				}
			}
			else
			{
				if (Input.getTouched()) // If the player is taking off and touches the screen then take off as long as the speed is within the parameters.
				{
					if (theAirPort.getXSpeed() > 350) // Parameter check.
					{
						theAirPort.startYMovement();
						thePlayer.hasTakenOff();
					}
				}
				else
				{
					thePlayer.turnOff();
					theAirPort.stopXMovement();
				}
			}
			
			// If the runway has run out before take off then the player crashes.
			if (!thePlayer.getTakenOff() && (theAirPort.getPosition().x + theAirPort.getSourceRectangle().width + theAirPort.getRunWaySize().x) < ((Renderer.getCameraSize().x/2) + 130))
			{
				theAirPort.stopXMovement();
				thePlayer.hasTakenOff();
				thePlayer.hasCrashed();
			}
		}
		else
		{
			if (!thePlayer.getIsOn())
			{
				if (Input.getTouched())
					thePlayer.turnOn();
			}
			else
			{
				if (!thePlayer.getTakenOff())
				{
					// Vertical take-off: holding the touch fills verticalTakeOffTime to 20, about
					// 2 s, and then lifts off. Letting go drains it at the same rate, and below 1
					// the engine turns off.
					if (Input.getTouched())
					{
						if (verticalTakeOffTime < 20)
							verticalTakeOffTime += 10 * dt;
						else
						{
							thePlayer.hasTakenOff();
							theAirPort.startYMovementVert();
						}
					}
					else
					{
						if (verticalTakeOffTime > 0)
							verticalTakeOffTime -= 10 * dt;
						if (verticalTakeOffTime < 1)
							thePlayer.turnOff();
					}
				}
			}
		}
	}
	
	// Controls the reset when the player crashes.
	private void ControlDead(float dt)
	{
		if (SoundManager.MusicIsPlaying("blades"))
		{
			SoundManager.StopMusic("blades");
		}
		
		// resetTimer of 10 at 10 units per second waits about 1 s after death before reset() runs.
		if (resetTime < resetTimer) // Waits till the reset timer is reached.
			resetTime += 10 * dt;
		else
		{
			resetTime = 0;
			canReset = true; // Sets the reset boolean to true.
		}
		
		// canReset is set and cleared in the same frame, so reset() runs once per expired wait.
		if (canReset) // Resets the game.
		{
			canReset = false;
			reset();
		}
	}
	
	// Used to increase the score.
	public void addScore(float _score)
	{
		// The power-up doubles both the added score and the amount reported as earned.
		// scoreAdded() receives the running total, cut to an int.
		if (multiplierPowerup)
		{
			score += ChallengeController.getScoreMultiplyer() * 2 * _score;
			ChallengeTracker.scoreEarned(ChallengeController.getScoreMultiplyer() * 2* _score);
		}
		else
		{
			score += ChallengeController.getScoreMultiplyer() * _score;
			ChallengeTracker.scoreEarned(ChallengeController.getScoreMultiplyer() * _score);
		}
		
		ChallengeTracker.scoreAdded((int)score);
	}
	
	// Getter method to return the score.
	public float getScore()
	{
		return score;
	}

	// Getter method to return the current state of the player.
	public GameState getState()
	{
		return currentState;
	}
	
	// Used to start the game from touch in the take off stage.
	public void startGame()
	{
		if (!SoundManager.MusicIsPlaying("MainPart1"))
			SoundManager.PlayMusic("MainPart1", false);
		
		ChallengeTracker.addTakeOff();
		
		currentState = GameState.Game;
		// Create all the walls that will be the first set for the level.
		if (!ChallengeController.getChallengeCompleted("Flying License"))
		{
			theCreator = new BlockCreator0();
			SceneManager.Scene().addEntity(theCreator);
		}
		else
			chooseRandomCave();

		// Marks the first section as a cave, so the first switch goes to a themed area.
		area = 3;
		
		if (theTutorial != null)
			theTutorial.FadeOut();
		
		for (int i = 0; i < 6; i++)
		{
			Cloud cloudFront = new Cloud();
			SceneManager.Scene().addEntity(cloudFront);
		}
	}

	// Creates an individual wall used in the different block creators.
	public static Wall createTopWall(float _xPos, float _yPos)
	{
		Wall topWall = PoolController.createWall();
		topWall.setPosition(_xPos, _yPos);
		topWall.reset(false);
		
		return topWall;
	}
	
	// Creates a spinning obstacle for the top of the screen used in the different block creators.
	public static Wall createTopSpinner(float _xPos, float _yPos, int _type)
	{
		TopSpinner topSpinner = PoolController.createTopSpinner(_type);
		// The spinner is reset before it is positioned, while walls are positioned before reset.
		topSpinner.reset(false);
		topSpinner.setPosition(_xPos, _yPos);
		
		return topSpinner;
	}
	
	// Creates a spinning obstacle for the bottom of the screen used in the different block creators.
	public static Wall createBottomSpinner(float _xPos, float _yPos, int _type)
	{	
		BottomSpinner bottomSpinner = PoolController.createBottomSpinner(_type);
		bottomSpinner.reset(false);
		bottomSpinner.setPosition(_xPos, _yPos);
		// Runs after setPosition(), so the filler blocks are worked out from the new position.
		bottomSpinner.calculateFillerBlocks();
		
		return bottomSpinner;
	}
	
	// Creates an individual wall used in the different block creators.
	public static Wall createBottomWall(float _xPos, float _yPos)
	{
		Wall bottomWall = PoolController.createWall();
		bottomWall.setPosition(_xPos, _yPos);
		bottomWall.reset(true);
		
		return bottomWall;
	}
	
	// Creates a blocker use in the different bloc creators.
	public static void createStillBlocker(float _xPos, float _yPos)
	{
		Blocker aBlocker = PoolController.createBlocker();
		aBlocker.setPosition(_xPos, _yPos);
	}
	
	// Creates the moving blocks used in the different block creators.
	public static void createMovingBlocker(float _xPos, float _yPos)
	{
		MovingBlocker aBlocker = PoolController.createMovingBlocker();
		aBlocker.setPosition(_xPos, _yPos);
	}

	// Creates a point used in the different block creators.
	public static Food createPoint(float _xPos, float _yPos)
	{
		Food aFood = PoolController.createFood();
		aFood.setPosition(_xPos, _yPos);
		return aFood;
	}
	
	// Creates a PowerUp used in the different block creators.
	public static void createPowerUp(float _xPos, float _yPos)
	{
		PowerUp aPower = PoolController.createPowerUp();
		aPower.setPosition(_xPos, _yPos);
	}
	
	// Creates a bullet used in the different block creators.
	public static Bullet createBullet(float _xPos, float _yPos, float rotation)
	{
		Bullet aBullet = PoolController.createBullet();
		aBullet.setPosition(_xPos, _yPos);
	
		return aBullet;
	}
	
	// Creates a mine used in the different block creators.
	public static void createMine(float _xPos, float _yPos)
	{
		Mine aMine = PoolController.createMine();
		aMine.setPosition(_xPos, _yPos);
	}
	
	// Creates a 'backGround' mine used in the different block creators.
	public static void createBGMine(float _xPos, float _yPos)
	{
		BackGroundMine aMine = PoolController.createBGMine();
		aMine.setPosition(_xPos, _yPos);
	}
	
	// Creates a turbine used in the different block creators.
	public static void createTurbine(float _xPos, float _yPos, float _Speed)
	{
		TurbineBase aTurbine = PoolController.createTurbine();
		aTurbine.setupTurbine(_xPos, _yPos, _Speed);
	}

	// Creates a 'backGround' turbine used in the different block creators.
	public static void createBGTurbine(float _xPos, float _yPos, float _Speed)
	{
		BgTurbine aTurbine = PoolController.createBgTurbine();
		aTurbine.setupTurbine(_xPos, _yPos, _Speed);
	}

	// Creates a piston used in the different block creators.
	public static void createPiston(float _xPos, float _yPos, float _Speed)
	{
		Piston aPiston = PoolController.createPiston();
		aPiston.setupPiston(_xPos, _yPos, _Speed);
	}
	
	// Creates a jet used in the different block creators.
	public static void createJet(float _xPos, float _yPos)
	{
		Jet aJet = PoolController.createJet();
		aJet.setPosition(_xPos, _yPos);
	}
	
	// Sets the state of the game to be dead so that it can be rest on the next update.
	public void resetGame()
	{
		// Setting wallSpeed to 0 stops the level at once. The Dead state makes the next Update run
		// ControlDead(), which later calls reset().
		if (theAirPort != null)
			theAirPort.Stop();
		wallSpeed = 0;
		currentState = GameState.Dead;
	}

	// Resets the game after the player has crashed.
	public void reset()
	{
		// The round results are handed to GameController before score, distance and coins are
		// zeroed. Moving these calls below the zeroing would report 0.
		GameController.setGameScore((int)score);
		GameController.setDistanceTravelled((int)distance);
		
		score = 0;
		scoreTime = 0;
		// Removes all the entitys from the game.
		PoolController.reset();
		ChallengeTracker.resetRoundTrackers();
		
		currentState = GameState.TakingOff;
		
		GameController.setCoinsCollected(coinsCollected);
		coinsCollected = 0;
		
		if (theCreator != null)
			theCreator.Delete();
		// Resets the values of the round.
		levelTime = 0;
		scoreTime = 0;
		score = 0;
		distance = 0;
		area = 0;
		wallSpeed = origSpeed;
		
		if (theAirPort != null)
		{
			theAirPort.Delete();
			theAirPort = null;
		}
		
		if (theTutorial != null)
		{
			theTutorial.Delete();
			theTutorial = null;
		}
	
		// Leaves the scene. The takeoff state, area 0 and origSpeed set above are what the next
		// round starts from.
		SceneManager.switchScene("EndOfRoundScene");
	}
	
	// Resets the part of the game that is responsible for the take off.
	public void resetTakeOff()
	{
		thePlayer.resetTakeOff();
		theAirPort = new AirPort(this);
		SceneManager.Scene().addEntity(theAirPort);
	}
	
	public void setObstacleMultiplier(float _aMul)
	{
		obstacleMultiplier = _aMul;
	}
	
	public float getObstacleMultiplier()
	{
		return obstacleMultiplier;
	}
	
	public float getTimeLeft()
	{
		return timeLeft;
	}
	
	public void newBackground()
	{
		// nextInt(5) gives 0 to 4, and each value picks one of five sky textures.
		int choice = aRandom.nextInt(5);
		
		switch(choice)
		{
			case 0:
				backGround.changeSpriteFromTexture("data/bgCanyonSky.png");
				break;
				
			case 1:
				backGround.changeSpriteFromTexture("data/bgCityDay.png");
				break;
				
			case 2:
				backGround.changeSpriteFromTexture("data/bgAirportSky.png");
				break;
				
			case 3:
				backGround.changeSpriteFromTexture("data/bgSkyIndustry.png");
				break;
				
			case 4:
				backGround.changeSpriteFromTexture("data/bgArcticSky.png");
				break;
		}
	}
	
	public static void showNotification(String _challengeName)
	{
		challengeShowQue.add(_challengeName);
	}
	
	private void handleNotifications()
	{
		if (GameController.theGoogleFunctions.getPlatform() != GoogleInterface.Platforms.IOS)
		{
			// Shows one popup at a time, oldest name first. On iOS, queued names are neither shown
			// nor removed.
			if (!theChallengePopup.getIsShowing() && challengeShowQue.size != 0)
			{
				theChallengePopup.show(challengeShowQue.get(0));
				challengeShowQue.removeIndex(0);
			}
		}
	}
	
	public static PauseController getPauseController()
	{
		return thePauseController;
	}
	
	private void chooseRandomCave()
	{
		// Cases 0 and 1 both give BlockCreator2, so the default cave comes up 2 times in 6 and
		// each other cave 1 time in 6.
		int choice = aRandom.nextInt(6);

		switch(choice)
		{
		case 0:
			theCreator = new BlockCreator2();
			// The default map.
			break;
				
		case 1:
			theCreator = new BlockCreator2();
			// The default map.
			break;
		case 2:
			theCreator = new BlockCreatorNonSymetric();
			// The non symetric map.
			break;
		case 3:
			theCreator = new BlockCreatorNSControlled();
			//The straight across non symetric map.
			break;
					
		case 4:
			theCreator = new BlockCreatorNarrowPassage();
			// The narrow passage and non symetric map.
			break;
		case 5:
			theCreator = new BlockCreatorNSControlled1();
			// the straight across non symetric map.
			break;
		}
				
		// Cave obstacles are chosen before the creator is added to the scene.
		theCreator.chooseRandomCaveObstacles();
		SceneManager.Scene().addEntity(theCreator);
		levelTimer = 300;
		timeLeft = levelTimer;
	}
	
	private void chooseRandomArea()
	{
		Areas aArea = randomAreaSelect();
		// Re-rolls until the area differs from the last one, so the same area never comes twice in
		// a row. lastLevel is null at first, so the first roll is always taken.
		while (aArea == lastLevel)
			aArea = randomAreaSelect();
		
		createNextArea(aArea);
		
		lastLevel = aArea;
		
		SceneManager.Scene().addEntity(theCreator);
		levelTimer = 300;
		timeLeft = levelTimer;
	}
	
	private Areas randomAreaSelect()
	{
		// The Canyon default is never the result by itself, because nextInt(4) only returns 0 to 3
		// and every case is covered.
		Areas choosenArea = Areas.Canyon;
		int choice = aRandom.nextInt(4);
				
		switch (choice)
		{
		case 0:
			choosenArea = Areas.Canyon;
			break;
					
		case 1:
			choosenArea = Areas.City;
			break;
					
		case 2:
			choosenArea = Areas.Grasslands;
			break;
					
		case 3:
			choosenArea = Areas.Industrial;
			break;
		}
		
		return choosenArea;
	}
	
	/**
	 * Sets theCreator and previousArea but does not add the creator to the scene. The caller must
	 * do that.
	 */
	public void createNextArea(Areas aArea)
	{
		if (aArea == Areas.Grasslands)
		{
			// Grassland Level.
			theCreator = new BlockCreatorGrassland();
			previousArea = "Grassland";
			GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Grassland Completed", null);
		}
		else if (aArea == Areas.Canyon)
		{
			// Canyon level.
			theCreator = new BlockCreatorCanyon();
			previousArea = "Canyon";
			GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Canyon Completed", null);
		}
		else if (aArea == Areas.City)
		{
			// City level.
			theCreator = new BlockCreatorCity();
			previousArea = "City";
			GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "City Completed", null);
		}
		else if (aArea == Areas.Industrial)
		{
			// Industrial level.
			theCreator = new BlockCreatorIndustrial();
			previousArea = "Industrial";
			GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Industrial Completed", null);
		}
	}
	
	public void stopLevel()
	{
		wallSpeed = 0;
	}
	
	public void addCoins(int amount)
	{
		coinsCollected += amount;
		// moneyAdded() receives the running round total, not the amount just added.
		ChallengeTracker.moneyAdded(coinsCollected);
	}
	
	public void clear()
	{
		// Deletes the entities this controller keeps references to and nulls them. Calling
		// Draw-dependent or update methods afterwards would use the nulled fields.
		thePlayer.Delete();
		thePlayer = null;
		
		backGround.Delete();
		backGround = null;
		
		thePauseController.Delete();
		thePauseController = null;
		
		theChallengePopup.Delete();
		theChallengePopup = null;
	}
}
