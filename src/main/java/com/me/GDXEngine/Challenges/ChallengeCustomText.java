package com.me.GDXEngine.Challenges;

/**
 * The default returns empty text; challenges override getCustomText to show progress.
 */
public class ChallengeCustomText {
	public String getCustomText(){
		// this can be overriden to show dynamic challenge text 
		// otherwise just ignore this and show the normal message
		return "";
	}
}
