package com.me.GDXEngine;

import com.badlogic.gdx.utils.Array;

/**
 * Each platform supplies its own implementation of these services, and Game hands it to
 * GameController. At startup, Login is called only on IOS and only when the player is not signed
 * in.
 */
public interface GoogleInterface {
    /**
     * Receive login request
     */
    public void Login();

    /**
     * Return the platform the game runs on.
     *
     * @return the current platform
     */
    public Platforms getPlatform();

    /**
     * Logout
     */
    public void LogOut();

    /**
     * Return login status
     *
     * @return true if signed in
     */
    public boolean getSignedIn();

    /**
     * Submit highscore to leaderboard
     *
     * @param score high score
     */
    public void submitScore(int score);

    /**
     * Get image associated with button.
     *
     * @return image name
     */
    public String getGiftizButtonImage();

    /**
     * Return ID of the signed in player
     *
     * @return player ID
     */
    public String getSignedInPlayerID();

    /**
     * Return screen name of the signed in player
     *
     * @return player name
     */
    public String getSignedInPlayerName();

    /**
     * This method is called when mission
     * is completed.
     */
    public void giftizMissionComplete();

    /**
     * Handle Giftiz button clicked event
     */
    public void giftizButtonClicked();

    /**
     * Report iOS achievement progress
     */
    public void reportIOSAchievement(String achievementId, double percentComplete);

    /**
     * Track an analytics event.
     */
    public void trackEvent(String category, String action, String label, Long value);

    /**
     * Retrieves leader board scores
     */
    public void getScores();

    /**
     * Handle end of round Back button pressed event
     */
    public void endOfRoundBackClicked();

    /**
     * Return the scores requested from the leader board
     *
     * @return the requested scores
     */
    public Array<ScoreEntry> getRequestedScores();

    /**
     * The request methods return nothing, so fetched scores can be read back only through
     * hasRequestedScores and getRequestedScores.
     */
    public boolean hasRequestedScores();

    public void requestScoresAll();

    public void requestScoresDaily();

    public void requestScoresFriendsAll();

    public void requestScoresFriendsDaily();

    public void requestScoresFriendsWeekly();

    public void requestScoresWeekly();

    // Handle leader board button clicked event
    public void leaderBoardButtonClicked();

    // Handle challenge button pressed event
    public void challengeButtonPressed();

    /**
     * Game compares these values with ==, which is correct for enum constants.
     */
    static enum Platforms {DESKTOP, ANDROID, IOS}
}
