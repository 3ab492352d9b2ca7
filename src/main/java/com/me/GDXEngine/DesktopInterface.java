/*
 * Gives the desktop build local versions of the online service calls. Sign-in is a flag that Login
 * and LogOut toggle, and tracking and some button calls print to the console. Navigation buttons
 * switch scenes. Each leaderboard request clears one shared list, refills it with fixed rows
 * padded to 20, and getRequestedScores returns that list.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.SceneManager;

public class DesktopInterface implements GoogleInterface{

	/**
	 * Set by Login, cleared by LogOut, and read only by getSignedIn.
	 */
	private boolean testLoggedIn = false;
	/**
	 * Shared by every request method and cleared at the start of each, so callers only ever see
	 * the rows of the latest request.
	 */
	private Array<ScoreEntry> testData = new Array<ScoreEntry>();
	
	@Override
	public void Login() {
		System.out.println("Desktop: would of logged in here");
		testLoggedIn = true;
	}

	@Override
	public void LogOut() {
		System.out.println("Desktop: would of logged out here");
		testLoggedIn = false;
	}

	@Override
	public boolean getSignedIn() {
		return testLoggedIn;
	}

	/**
	 * Does nothing here, so submitted scores never show up in testData.
	 */
	@Override
	public void submitScore(int score) {
	}

	@Override
	public void requestScoresAll() {
		testData.clear();
		
		// Every field is passed as a string. The next row's last field equals getSignedInPlayerID,
		// which marks it as the signed-in player's row.
		testData.add(new ScoreEntry("FLYBY", "1000000", "1", "NULL"));
		testData.add(new ScoreEntry("Oliver Grant", "547843", "2", "testID"));
		testData.add(new ScoreEntry("Ethan Marsh", "547842", "3", "NULL"));		
		testData.add(new ScoreEntry("Noah Pike", "118", "4", "NULL"));		
		testData.add(new ScoreEntry("Ryan Cole", "115", "5", "NULL"));		
		testData.add(new ScoreEntry("Joe Blogs", "112", "6", "NULL"));		
		testData.add(new ScoreEntry("Simon Atom", "11", "7", "NULL"));		
		// Rows 8 to 11 share the third value "8", and this one has a very long name, so tied and
		// oversized entries reach the list display.
		testData.add(new ScoreEntry("WWWWWWWWWW11111111111111111111111", "10", "8", "NULL"));		
		testData.add(new ScoreEntry("Fuzzy Owl", "10", "8", "NULL"));	
		testData.add(new ScoreEntry("Skipper Lane", "10", "8", "NULL"));	
		testData.add(new ScoreEntry("Danny Frost", "10", "8", "NULL"));	
		
		
		// Pads to 20 rows, and each filler's third field is its one-based position. After the 11
		// fixed rows, the first filler gets "12" and the last gets "20".
		while (testData.size < 20){
			testData.add(new ScoreEntry("Bill Gates", "0", ""+(testData.size + 1), "NULL"));
		}
		
		
	}

	@Override
	public boolean hasRequestedScores() {
		// Always true, so callers can read getRequestedScores straight after any request without
		// waiting.
		return true;
	}

	@Override
	public Array<ScoreEntry> getRequestedScores() {
		return testData;
	}

	@Override
	public String getSignedInPlayerName() {
		return "Computer";
	}

	@Override
	public String getSignedInPlayerID() {
		return "testID";
	}

	@Override
	public void trackEvent(String _category, String _action, String _lable, Long value) {
		System.out.println("Would of tracked - Category: " + _category + "\nAction: " + _action + "\nLable: " + _lable + "\nValue: " + value);
	}
	
	@Override
	public void giftizButtonClicked(){
		System.out.println("DESKTOP: You clicked the giftizButton, how unfortunate it is here");
	}
	
	@Override
	public String getGiftizButtonImage(){
		return "giftiz_logo";
	}

	@Override
	public void giftizMissionComplete() {
		System.out.println("You completed the Giftiz Mission!");		
	}

	@Override
	public void leaderBoardButtonClicked() {
		// This and endOfRoundBackClicked both open the same leaderboard scene.
		SceneManager.switchScene("LeaderBoardSwarmScene");		
	}

	@Override
	public void endOfRoundBackClicked() {
		SceneManager.switchScene("LeaderBoardSwarmScene");		
	}

	@Override
	public void requestScoresFriendsAll() {
		testData.clear();
		
		testData.add(new ScoreEntry("Friend 0", "1000000", "1", "NULL"));
		testData.add(new ScoreEntry("Friend 1", "547843", "2", "NULL"));
		testData.add(new ScoreEntry("YOU", "547842", "3", "testID"));		
		testData.add(new ScoreEntry("Friend 2", "547842", "4", "NULL"));		
		
		// After the 4 fixed rows, the fillers are numbered "5" to "20".
		while (testData.size < 20){
			testData.add(new ScoreEntry("Friend 2", "547842", ""+(testData.size + 1), "NULL"));
		}
		
	}
	
	@Override
	public void requestScoresDaily() {
		testData.clear();
		
		testData.add(new ScoreEntry("DAILY FLYBY", "1000000", "1", "NULL"));
		testData.add(new ScoreEntry("DAILY Oliver Grant", "547843", "2", "testID"));
		testData.add(new ScoreEntry("DAILY Ethan Marsh", "547842", "3", "NULL"));		
		
		// The fillers repeat the third row's name and score, numbered "4" to "20".
		while (testData.size < 20){
			testData.add(new ScoreEntry("DAILY Ethan Marsh", "547842", ""+(testData.size + 1), "NULL"));
		}
	}

	@Override
	public void requestScoresWeekly() {
		testData.clear();
		
		testData.add(new ScoreEntry("WEEKLY FLYBY", "1000000", "1", "NULL"));
		testData.add(new ScoreEntry("WEEKLY Oliver Grant", "547843", "2", "testID"));
		testData.add(new ScoreEntry("WEEKLY Ethan Marsh", "547842", "3", "NULL"));		
		
		while (testData.size < 20){
			testData.add(new ScoreEntry("WEEKLY Ethan Marsh", "547842", ""+(testData.size + 1), "NULL"));
		}
	}

	@Override
	public void requestScoresFriendsDaily() {
		testData.clear();
		
		testData.add(new ScoreEntry("DAILY Friend 0", "1000000", "1", "NULL"));
		testData.add(new ScoreEntry("DAILY Friend 1", "547843", "2", "NULL"));
		testData.add(new ScoreEntry("DAILY YOU", "547842", "3", "testID"));		
		testData.add(new ScoreEntry("DAILY Friend 2", "547842", "4", "NULL"));		
		
		while (testData.size < 20){
			testData.add(new ScoreEntry("DAILY Friend 2", "547842", ""+(testData.size + 1), "NULL"));
		}
	}

	@Override
	public void requestScoresFriendsWeekly() {
		testData.clear();
		
		testData.add(new ScoreEntry("WEEKLY Friend 0", "1000000", "1", "NULL"));
		testData.add(new ScoreEntry("WEEKLY Friend 1", "547843", "2", "NULL"));
		testData.add(new ScoreEntry("WEEKLY YOU", "547842", "3", "testID"));		
		testData.add(new ScoreEntry("WEEKLY Friend 2", "547842", "4", "NULL"));		
		
		while (testData.size < 20){
			testData.add(new ScoreEntry("WEEKLY Friend 2", "547842", ""+(testData.size + 1), "NULL"));
		}
	}

	@Override
	public void challengeButtonPressed() {
		SceneManager.switchScene("ChallengeScene");
	
	}

	/**
	 * Does nothing here; the request methods above fill the data.
	 */
	@Override
	public void getScores() {
		
	}

	@Override
	public Platforms getPlatform() {
		
		return Platforms.DESKTOP;
	}

	/**
	 * Does nothing on desktop.
	 */
	@Override
	public void reportIOSAchievement(String _name, double completionAmount) {
		
	}
}
