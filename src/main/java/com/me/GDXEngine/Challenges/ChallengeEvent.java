package com.me.GDXEngine.Challenges;

/**
 * Passed to each completion listener and holds the challenge that was completed.
 */
public class ChallengeEvent {
	// this is the event returned when a challenge is complete 
	// stores information about the completeed challenge
	private Challenge hostChallenge;	// the challenge that we are talking about
	
	public ChallengeEvent(Challenge _hostChallenge)
	{
		hostChallenge = _hostChallenge;
	}

	public Challenge getChallenge() {
		return hostChallenge;
	}
	
}
