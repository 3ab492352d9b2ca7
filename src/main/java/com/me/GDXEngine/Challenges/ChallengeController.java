/*
 * Registers every challenge by name at startup and lets game code look them up, read their
 * descriptions and completion flags, and mark them complete. Completing a known challenge flags
 * it, shows a notification, runs its completion handling, saves the challenge state and counts it.
 * Every third counted completion raises a shared score multiplier, which is saved and announced.
 * Each challenge's listener reports a matching achievement only when the platform is IOS, and some
 * challenges carry custom progress text built from LocalValues counters. All state is static, so
 * init() must run before any other method.
 */
package com.me.GDXEngine.Challenges;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.GoogleInterface;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LocalValues;

import java.util.Enumeration;
import java.util.Hashtable;

/* This class controls all the challenges that will be involoved in the game
 * Several classes interact to the awarding and display of the challenges:
 * 
 * Challenge - this class stores of information abut the challenge and the event listeners
 * ChallengeEvent - this is the class that is returned when a challenge is successfully called
 * ChallengeTracker - this is another variable anywhere in the game to update itself to the tracker
 * 						this is so the trackers know whats going on in the game and can update accordingly
 * */
public class ChallengeController {
	/**
	 * Null until init() runs and filled only by createChallenges(), so every lookup before init
	 * fails with a null pointer.
	 */
	private static Hashtable<String, Challenge> challengeMap;				// this maps the challenges to their name
	/**
	 * Holds 0 until setScoreMultiplyer() stores a value, then goes up by one on every third
	 * counted completion.
	 */
	private static int scoreMultiplyer;
	/**
	 * Counts calls to setChallengeComplete() for known names; the level-up check tests this value
	 * modulo 3.
	 */
	private static int challengesCompleted = 0;
	
	/**
	 * The map must exist before createChallenges() puts into it, so this order is required.
	 */
	public static void init(){
		challengeMap = new Hashtable<String, Challenge>();
		ChallengeTracker.init();
		createChallenges();
	}
	
	/**
	 * Returns a new Array on each call, and its order follows the Hashtable's key enumeration, not
	 * the order the challenges were created in.
	 */
	public static Array<String> getChallengeNames(){
		Array<String> challengeNames =  new Array<String>();
		Enumeration<String> e = challengeMap.keys();
		while(e.hasMoreElements())
		{
			challengeNames.add(e.nextElement());
		}
		return challengeNames;
	}
	
	/**
	 * An unknown name gives the placeholder "Null Challenge" rather than null, so display code can
	 * always draw the result.
	 */
	public static String getChallengeDescription(String _ChallengeName){
		if(challengeMap.containsKey(_ChallengeName)){
			return challengeMap.get(_ChallengeName).getDescription();
		}else{
			System.out.println("accessing non existent challenge in getChallengeDescription()");
			return "Null Challenge";
		}
	}	
	
	/**
	 * There is no check for a challenge that is already complete, so calling this twice with one
	 * name counts it twice and can trigger an extra level-up.
	 */
	public static void setChallengeComplete(String _ChallengeName){
		if(challengeMap.containsKey(_ChallengeName)){
			challengeMap.get(_ChallengeName).setIsCompleted(true);
			LevelController.showNotification(_ChallengeName);
			// This lookup cannot return null, because containsKey() was checked just above.
			getChallenge(_ChallengeName).challengeComplete();
			// Runs after the flag is set, so the saved state includes this challenge.
			LocalValues.saveChallenges();
			challengesCompleted++;
			// Example: with challengesCompleted at 5, the increment makes 6, 6 % 3 == 0, and a
			// multiplier of 2 becomes 3 and shows "Level up! 3X".
			if(challengesCompleted % 3 == 0){
				scoreMultiplyer++;
				LocalValues.saveScoreMultiplyer(scoreMultiplyer);
				LevelController.showNotification("Level up! " + scoreMultiplyer + "X");
			}
		}else{
			// An unknown name changes no state, and neither the counter nor the multiplier moves.
			System.out.println("Trying to set non existant challenge: '" + _ChallengeName + "' to complete in setChallengeComplete");
		}
	}
	
	/**
	 * An unknown name reads as not completed.
	 */
	public static boolean getChallengeCompleted(String _ChallengeName){
		return challengeMap.containsKey(_ChallengeName) ? challengeMap.get(_ChallengeName).getIsCompleted() :false;
	}
	
	/**
	 * Each block builds a Challenge from a name, a description and a number, adds a completion
	 * listener, optionally adds custom text, and stores it under getName(); a second challenge
	 * with the same name would replace the first in the map.
	 */
	private static void createChallenges(){
		// here we create all the different challenges 
		Challenge aChallenge;
		
		aChallenge = new Challenge("Blocker Destroyer", "Destroy 10 blockers in one round", 250);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
		
			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					// The achievement is reported only on IOS, so on other platforms this listener
					// does nothing.
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
						GameController.theGoogleFunctions.reportIOSAchievement("achievement13", 100);
					}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Chicken Miner", "Fly through the chains of 10 mines in one round", 300);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
		
				@Override
				public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
							GameController.theGoogleFunctions.reportIOSAchievement("achievement16", 100);
					}
				}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("3K Score", "Earn 3,000 points in one round", 100);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement7",100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("6K Score", "Earn 6,000 points in one round", 200);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
		
				@Override
				public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
							GameController.theGoogleFunctions.reportIOSAchievement("achievement12", 100);
					}
				}
			});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("15K Score", "Earn 15,000 points in one round", 300);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
		
				@Override
				public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
							GameController.theGoogleFunctions.reportIOSAchievement("achievement15", 100);
					}
				}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);		
		
		aChallenge = new Challenge("Flying License", "Fly through the first two caves without dying", 10);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					// Unlike the other listeners, this one sets the tutorial flag on every
					// platform, before the IOS check.
					LocalValues.setTutorial(true);
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
						GameController.theGoogleFunctions.reportIOSAchievement("achievement1", 100);
					}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Survive Canyon", "Fly through the Canyon's without dying", 20);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement3", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Survive Industrial", "Fly through the Industrial Building without dying", 20);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement4", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Survive City", "Fly through the City without dying", 20);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement5", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Survive Grasslands", "Fly through the Grasslands without dying", 20);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement2", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);	
		
		aChallenge = new Challenge("Hardcore Flight", "Fly 9,500m without collecting anything", 400);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement20", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Take to the Skies", "Successfully take off 100 times", 450);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement21", 100);
				}
			}
		});
		aChallenge.setCustomText(new ChallengeCustomText() {
			@Override
			public String getCustomText() {
				// Example: with 40 take-offs the text is "Remaining takeOffs: 60", and at 100 or
				// more the congratulation message shows instead.
				return ((100 - LocalValues.getTakeOffs()) > 0 ? "Remaining takeOffs: " + (100 - LocalValues.getTakeOffs()) : "Your awesome! More people should be like you!");
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Deadly Bullets", "Die while using the gun powerup", 50);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
			
			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					GameController.theGoogleFunctions.reportIOSAchievement("achievement6", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Fossil Fuels Forever", "Destroy 100 windmill blades", 250);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
		
				@Override
				public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
						GameController.theGoogleFunctions.reportIOSAchievement("achievement14", 100);
					}
				}
		});
		aChallenge.setCustomText(new ChallengeCustomText() {
			@Override
			public String getCustomText() {
				return ((100 - LocalValues.getwindmillDestroyed()) > 0 ? "Remaining: " + (100 - LocalValues.getwindmillDestroyed()) : "Has anyone ever told you how awesome you are?" );
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Fly To Space", "Fly a total of 100,000 meters", 200);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
		
				@Override
				public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
						GameController.theGoogleFunctions.reportIOSAchievement("achievement11", 100);
					}
				}
		});
		aChallenge.setCustomText(new ChallengeCustomText() {
			
			@Override
			public String getCustomText() {
				// Example: with 37500 metres travelled, value is 62500 and the text reads
				// "Remaining: 62,500 meters".
				int value = 100000 - LocalValues.getdistanceTravelled(); 
				return ((value > 0) ? "Remaining: " + formatDisplayNumber("" + value ) + " meters" : "Zoom! Zoom! Zoom!");
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
	
		aChallenge = new Challenge("Making it Big", "Collect $100 in one round", 150);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
							GameController.theGoogleFunctions.reportIOSAchievement("achievement8", 100);
					}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("Nearly Missiling", "Have 10 near misses with missiles in one round", 150);
		aChallenge.addEventListener(new ChallengeCompleteCB() {

			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					 	GameController.theGoogleFunctions.reportIOSAchievement("achievement10", 100);
					}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);	
		
		aChallenge = new Challenge("Power Plane", "Collect 25 powerups flying with the open top plane", 350);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
			
			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					 	GameController.theGoogleFunctions.reportIOSAchievement("achievement18", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);	
		// The custom text is set after the put(), which still works because the map holds this
		// same object.
		aChallenge.setCustomText(new ChallengeCustomText() {
			public String getCustomText() {
				// Once 25 or more are collected the text is empty.
				return ((25 - LocalValues.getPowerupsCollected()) > 0 ? "Remaining: " + (25 - LocalValues.getPowerupsCollected()) : "");
			}
		});
		
		aChallenge = new Challenge("Coin Abduction", "Flying as the UFO, collect 50 coins with the Magnet", 350);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
			
			@Override
			public void onChallengeComplete(ChallengeEvent _hostChallenge) {
				if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					 	GameController.theGoogleFunctions.reportIOSAchievement("achievement19", 100);
				}
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);	
		
		aChallenge.setCustomText(new ChallengeCustomText() {
			public String getCustomText() {
				return ((50 - LocalValues.getHeliCoinCollected()) > 0 ? "Remaining: " + (50 - LocalValues.getHeliCoinCollected()) : "");
			}
		});
		
		aChallenge = new Challenge("Spelunk-a-Copter", "Fly through 25 caves with the Helicopter", 350);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
			
				@Override
				public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
					 	GameController.theGoogleFunctions.reportIOSAchievement("achievement17", 100);
					}
				}
			});
		aChallenge.setCustomText(new ChallengeCustomText() {
			public String getCustomText() {
				return ((25 - LocalValues.getCaveFlownThrough()) > 0 ? "Remaining: " + (25 - LocalValues.getCaveFlownThrough()): "");
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);
		
		aChallenge = new Challenge("25 Thousand Score", "Earn a total score of 25,000", 150);
		aChallenge.addEventListener(new ChallengeCompleteCB() {
		
				@Override
				public void onChallengeComplete(ChallengeEvent _hostChallenge) {
					if (GameController.theGoogleFunctions.getPlatform() == GoogleInterface.Platforms.IOS) {
						GameController.theGoogleFunctions.reportIOSAchievement("achievement9", 100);
					}
				}
			});
		aChallenge.setCustomText(new ChallengeCustomText() {
			@Override
			public String getCustomText() {
				// Example: with 12000 earned, value is 13000 and the text reads "Remaining:
				// 13,000".
				int value = 25000 - LocalValues.gettotalScoreEarned(); 
				return ((value) > 0 ? "Remaining: " + formatDisplayNumber("" + value) : "");
			}
		});
		challengeMap.put(aChallenge.getName(), aChallenge);	
	}
	
	/**
	 * Returns null for unknown names, so callers must check the result unless they already know
	 * the name exists.
	 */
	public static Challenge getChallenge(String _ChallengeName){
		if(challengeMap.containsKey(_ChallengeName)){
			return challengeMap.get(_ChallengeName);
		}else{
			System.out.println("accessing non existent challenge in getChallenge()");
			return null;
		}
	}
	
	/**
	 * This overwrites the count, so the value set here decides when the next level-up happens; for
	 * example, after setting 4, the next two completions reach 6 and trigger one.
	 */
	public static void setCompletedNum(int _num){
		challengesCompleted = _num;
	}
	
	public static int getNumberCompleted(){
		return challengesCompleted;
	}
	
	public static int getScoreMultiplyer(){
		return scoreMultiplyer;
	}
	
	public static void setScoreMultiplyer(int _mul){
		scoreMultiplyer = _mul;
	}
	
	/**
	 * Inserts a comma before every group of three digits, counted from the right; an empty string
	 * returns empty.
	 */
	private static String formatDisplayNumber(String _text){
		String tempString = "";
		// Example "25000": length 5 gives 1 comma with remainder 2, so endCharNumber is 2 and the
		// result is "25" + "," + "000".
		int numberOfCommas = _text.length()/3;
		int commaRemainder = _text.length()%3;
		// When the length is a multiple of three, no comma goes in front, so one is dropped; for
		// "100000", 2 becomes 1, endCharNumber is 3 and the result is "100,000".
		if( commaRemainder == 0){
			numberOfCommas--;
		}
		int endCharNumber = _text.length() - (numberOfCommas * 3);
		for(int i = 0; i<= numberOfCommas; i++){
			if(i == 0){
				for(int j = 0; j<endCharNumber; j++){
					tempString += _text.charAt(j);
				}
			}else{
				tempString += ",";
				int startIndex = endCharNumber + (i-1)*3;
				for(int j = startIndex; j < startIndex + 3 ; j++){
					tempString += _text.charAt(j);
				}
			}
		}
		return tempString;
	}
}
