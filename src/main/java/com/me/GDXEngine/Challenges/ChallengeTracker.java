/*
 * Completes named challenges through ChallengeController when gameplay events push a count, score
 * or distance past a threshold. Per-round counts live in static fields here and are cleared by
 * resetRoundTrackers, while lifetime totals are stored and read through LocalValues. Each method
 * checks that its challenge is not already complete before counting, so a finished challenge stops
 * updating its total. Three challenges count only while a particular ship sprite is selected.
 */
package com.me.GDXEngine.Challenges;

import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LocalValues;

public class ChallengeTracker {

    /**
     * Per-round count that resetRoundTrackers clears, so the ten blockers must all fall within one
     * round.
     */
    private static int staticBlockersDestroy = 0;//Challenge Blocker Destroyer
    private static int flyThrewMines = 0;//Challenge Chicken Miner
    private static boolean itemCollected = false;//Challenge Hardcore Flight
    private static int caveCount = 0;
    private static int nearMissMissile = 0;//Challenge Nearly Missiling
    /**
     * resetRoundTrackers never clears this flag, so the mission report in scoreAdded fires at most
     * once while the class stays loaded.
     */
    private static boolean hasGiftizChecked = false;// Giftiz mission is only reported once

    public static void init()
    {

    }

    /**
     * Counts only while the challenge is open; calls one to nine in a round do nothing more, and
     * the tenth completes it.
     */
    public static void blockerDestroyed()
    {
        if(!ChallengeController.getChallengeCompleted("Blocker Destroyer"))
        {
            staticBlockersDestroy ++;
            if(staticBlockersDestroy >= 10)
            {
                ChallengeController.setChallengeComplete("Blocker Destroyer");
            }
        }
    }

    /**
     * Same per-round pattern as blockerDestroyed: ten in one round completes Chicken Miner.
     */
    public static void mineFlownThrew()
    {
        if(!ChallengeController.getChallengeCompleted("Chicken Miner"))
        {
            flyThrewMines ++;
            if(flyThrewMines >= 10)
            {
                ChallengeController.setChallengeComplete("Chicken Miner");
            }
        }
    }

    /**
     * Ten near misses within one round complete Nearly Missiling.
     */
    public static void missileNearMiss()
    {
        if(!ChallengeController.getChallengeCompleted("Nearly Missiling"))
        {
            nearMissMissile ++;
            if(nearMissMissile >= 10)
            {
                ChallengeController.setChallengeComplete("Nearly Missiling");
            }
        }
    }


    /**
     * Each threshold is tested on its own against the same value, so one call with 6500 completes
     * both 3K and 6K, and a score of 260 or more also sends the one-time mission report.
     */
    public static void scoreAdded(int _score)
    {
        if(!hasGiftizChecked && _score >= 260)
        {
            GameController.theGoogleFunctions.giftizMissionComplete();
            hasGiftizChecked = true;
        }
        if(!ChallengeController.getChallengeCompleted("3K Score") && _score >= 3000)
        {
            ChallengeController.setChallengeComplete("3K Score");
        }
        if(!ChallengeController.getChallengeCompleted("6K Score") && _score >= 6000)
        {
            ChallengeController.setChallengeComplete("6K Score");
        }
        if(!ChallengeController.getChallengeCompleted("15K Score") && _score >= 15000)
        {
            ChallengeController.setChallengeComplete("15K Score");
        }
    }

    /**
     * Compares the single value passed in, not a running total: any call with 100 or more
     * completes Making it Big.
     */
    public static void moneyAdded(int _money)
    {
        if(!ChallengeController.getChallengeCompleted("Making it Big") && _money >= 100)
        {
            ChallengeController.setChallengeComplete("Making it Big");
        }
    }

    /**
     * Clears only the per-round fields; lifetime totals in LocalValues and the mission-report flag
     * are left as they are.
     */
    public static void resetRoundTrackers()
    {
        staticBlockersDestroy = 0;//Challenge Blocker Destroyer
        flyThrewMines = 0;//Challenge Chicken Miner
        nearMissMissile = 0;

        itemCollected = false;//Challenge Hardcore Flight

        caveCount = 0;
    }

    /**
     * Any pickup rules out Hardcore Flight for the rest of the round, until resetRoundTrackers
     * clears the flag.
     */
    public static void setItemCollected()
    {
        itemCollected = true;
    }

    /**
     * Completes only when 9500 is reached with no item collected this round; 9600 after a pickup
     * completes nothing.
     */
    public static void setDistance(int _distance)
    {
        if(_distance >= 9500 && ChallengeController.getChallengeCompleted("Hardcore Flight") == false)
        {
            if(itemCollected == false)
            {
                ChallengeController.setChallengeComplete("Hardcore Flight");
            }
        }
    }

    public static void addTakeOff()
    {
        // The take-off event is sent on every call, even after the challenge is complete; only the
        // stored count stops growing.
        GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Successful TakeOffs", null);
        if(ChallengeController.getChallengeCompleted("Take to the Skies") == false)
        {
            LocalValues.addTakeOff();
            if(LocalValues.getTakeOffs() >= 100)
            {
                ChallengeController.setChallengeComplete("Take to the Skies");
            }
        }
    }

    /**
     * Lifetime count kept in LocalValues; the hundredth destroyed windmill completes the
     * challenge.
     */
    public static void addWindmillDestroyed()
    {
        if(ChallengeController.getChallengeCompleted("Fossil Fuels Forever") == false)
        {
            LocalValues.addWindmillDestroyed();
            if(LocalValues.getwindmillDestroyed() >= 100)
            {
                ChallengeController.setChallengeComplete("Fossil Fuels Forever");
            }
        }
    }

    /**
     * Adds the distance to the stored lifetime total; the challenge completes once that total
     * reaches 100000.
     */
    public static void addTotalDistance( float _f)
    {
        if(ChallengeController.getChallengeCompleted("Fly To Space") == false)
        {
            LocalValues.adddistanceTravelled(_f);
            if(LocalValues.getdistanceTravelled() >= 100000)
            {
                ChallengeController.setChallengeComplete("Fly To Space");
            }
        }
    }

    /**
     * Pickups count only while sprPlaneOpentop is the selected ship; 25 in total complete Power
     * Plane.
     */
    public static void powerupCollected()
    {
        if(ChallengeController.getChallengeCompleted("Power Plane") == false && LocalValues.getSelectedShip().equals("sprPlaneOpentop"))
        {
            LocalValues.addPowerupsCollected();
            if(LocalValues.getPowerupsCollected() >= 25)
            {
                ChallengeController.setChallengeComplete("Power Plane");
            }
        }
    }


    /**
     * Counts only while sprUFO is selected; 50 in total complete Coin Abduction.
     */
    public static void heliMagnetCoinCollected()
    {
        if(ChallengeController.getChallengeCompleted("Coin Abduction") == false && LocalValues.getSelectedShip().equals("sprUFO"))
        {
            LocalValues.addHeliCoinCollected();
            if(LocalValues.getHeliCoinCollected() >= 50)
            {
                ChallengeController.setChallengeComplete("Coin Abduction");
            }
        }
    }

    /**
     * Counts only while sprHelicopter is selected; 25 caves in total complete Spelunk-a-Copter.
     */
    public static void caveFlownThrough()
    {
        if(ChallengeController.getChallengeCompleted("Spelunk-a-Copter") == false && LocalValues.getSelectedShip().equals("sprHelicopter"))
        {
            LocalValues.addCaveFlownThrough();
            if(LocalValues.getCaveFlownThrough() >= 25)
            {
                ChallengeController.setChallengeComplete("Spelunk-a-Copter");
            }
        }
    }

    /**
     * Unlike scoreAdded, which tests one score, this adds to a stored lifetime total that must
     * reach 25000.
     */
    public static void scoreEarned(float _amount)
    {
        if(ChallengeController.getChallengeCompleted("25 Thousand Score") == false)
        {
            LocalValues.addScoreEarned(_amount);
            if(LocalValues.gettotalScoreEarned() >= 25000)
            {
                ChallengeController.setChallengeComplete("25 Thousand Score");
            }
        }
    }
}
