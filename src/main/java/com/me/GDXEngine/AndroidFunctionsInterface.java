/*
 * Declares the platform calls that the game core can make: start a Swarm session and check it,
 * unlock achievements, save, load and read cloud data, show the leaderboard, submit scores and
 * fetch score entries.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.utils.Array;

public interface AndroidFunctionsInterface {
	
	public abstract void SwarmInitiate();
	
	public abstract boolean IsSwarmInitiated();
	
	public abstract void SwarmUnlockAchievement(int _achievementID);
	
	public abstract void SwarmYourGameCloudDataSave(String _data);
	
	public abstract void SwarmYourGameCloudDataLoad();
	
	public abstract String SwarmYourGameCloudDataGet();
	
	public abstract void ShowLeaderboardSwarm();
	
	public abstract void SubmitScore(int _score);
	
	public abstract Array<ScoreEntry> getLeaderBoardScores();
	
}
