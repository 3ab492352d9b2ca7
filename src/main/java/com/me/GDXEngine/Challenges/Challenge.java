/*
 * Holds a challenge's name, description, reward, completion flag and optional custom text.
 * challengeComplete notifies the listeners in the order they were added, adds the reward to the
 * player's money and reports the challenge name as a tracking event.
 */
package com.me.GDXEngine.Challenges;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LocalValues;

public class Challenge {
	
	public Challenge(String _name, String _description, int _reward) {
		name = _name;
		description = _description;
		isCompleted = false;
		reward = _reward;
	}
	
	private boolean isCompleted;
	private String name;
	private String description;
	private int reward;
	private ChallengeCustomText aCustomText;
	
	private Array<ChallengeCompleteCB> listChallengeCompleteCB = new Array<ChallengeCompleteCB>();
	
	/**
	 * This does not set isCompleted; callers must use setIsCompleted for that. Each call pays the
	 * reward again.
	 */
	public void challengeComplete() {
		ChallengeEvent theChallenge = new ChallengeEvent(this);
		for (ChallengeCompleteCB aListener : listChallengeCompleteCB) {
			aListener.onChallengeComplete(theChallenge);
		}
		LocalValues.addMoney(reward);
		
		// The event is sent with category "Challenges" and the challenge name as its label.
		GameController.theGoogleFunctions.trackEvent("FlyBy", "Challenges", name, null);
	}
	public void addEventListener(ChallengeCompleteCB _aListener) {
		listChallengeCompleteCB.add(_aListener);
	}
	
	public boolean getIsCompleted() {
		return isCompleted;
	}
	public void setIsCompleted(boolean _bool) {
		isCompleted = _bool;
	}
	public String getName() {
		return name;
	}
	public String getDescription() {
		return description;
	}
	public int getReward() {
		return reward;
	}
	public void setCustomText(ChallengeCustomText _aText) {
		aCustomText = _aText;
	}
	public String getCustomText() {
		// Returns an empty string when no custom text has been set.
		return (aCustomText != null) ? aCustomText.getCustomText() : "";
	}

}
