/*
 * Base listener for challenge completion; subclasses override the empty handler.
 */
package com.me.GDXEngine.Challenges;

public class ChallengeCompleteCB {
	
	public void onChallengeComplete(ChallengeEvent _hostChallenge) {
		// event handler
	}

}
