/*
 * Keeps the game's persistent player data in static fields backed by one libGDX Preferences store
 * named "GameData": money, lifetime counters, power-up levels, ten local score slots, ship
 * ownership and selection, challenge completion and the score multiplier. Init must run first,
 * since every other method reads or writes thePreferences and the map it creates. The add and
 * reset methods change a field and put it into the store but do not flush; writeLocal, and the
 * setters that flush themselves, persist everything pending at once. Power-up levels live in
 * powerupMap between loadPowerUpState and savePowerUps, and challenge flags are exchanged with
 * ChallengeController.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Challenges.ChallengeController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LocalValues {

    private static Preferences thePreferences;
    private static int money;
    private static int takeOffs;
    private static int windmillsDestroyed;
    private static float distanceTravelled;
    private static int powerupsCollected;
    private static int heliCoinsCollected;
    private static int cavesFlownThrough;
    private static float totalScoreEarned;	

    private static Array<ScoreEntry> scoreArray;

    private static int powerupWeight;
    private static int powerupSpawn;
    /**
     * Holds the seven level keys put by loadPowerUpState; getPowerTypeValue and changePowerType
     * accept only these keys, and savePowerUps writes them back under the same names.
     */
    private static HashMap<String,Integer> powerupMap;

    private static int shrinkLevel;
    private static int shootLevel;
    private static int slowLevel;
    private static int shieldLevel;
    private static int magnetLevel;

    private static int coinLevel;
    private static int powerUpSpawnLevel;

    public static void Init()
    {
        //load local data

        powerupMap = new HashMap<String,Integer>();
        // On a first run the store has no keys, so each read below falls back to its default, 0
        // for every counter.
        thePreferences = Gdx.app.getPreferences("GameData");	


        money =  thePreferences.getInteger("Money",0);
        takeOffs = thePreferences.getInteger("takeOffs", 0);
        windmillsDestroyed = thePreferences.getInteger("windmillsDestroyed", 0);
        distanceTravelled = thePreferences.getFloat("distanceTravelled", 0);
        powerupsCollected = thePreferences.getInteger("powerupsCollected", 0);
        heliCoinsCollected =  thePreferences.getInteger("heliCoinsCollected", 0);
        cavesFlownThrough  = thePreferences.getInteger("cavesFlownThrough", 0);
        totalScoreEarned = thePreferences.getFloat("totalScoreEarned", 0);
        powerupWeight = thePreferences.getInteger("powerupWeight", 0);
        powerupSpawn = thePreferences.getInteger("powerupSpawn", 0);

        thePreferences.getBoolean("Sound", true);

        thePreferences.getBoolean("Tutorial", false);

        // Score slots and power-up levels must load after thePreferences is set, as both read from
        // it.
        loadLocalScores();

        loadPowerUpState();

        // getString without a default returns "" when the key is absent, and matches("") is true
        // only for that, so a first run selects "sprPlane".
        if(getSelectedShip().matches(""))
        {
                setSelectedShip("sprPlane");
        }
				
        // Writing the selection back through setSelectedShip flushes, so the chosen ship, default
        // or not, is persisted at once.
        setSelectedShip(getSelectedShip());	

    }

    public static boolean getSound()
    {
        return thePreferences.getBoolean("Sound",true);
    }

    public static void setTutorial(boolean value)
    {
        thePreferences.putBoolean("Tutorial",value);
        thePreferences.flush();
    }

    public static boolean getTutorial()
    {
        return thePreferences.getBoolean("Tutorial",false);
    }

    public static void setSound(boolean val)
    {
        thePreferences.putBoolean("Sound", val);
        thePreferences.flush();
    }

    /**
     * Only puts the new total; it reaches storage at the next flush, such as writeLocal. A
     * negative amount subtracts.
     */
    public static void addMoney(int _amount)
    {
        money += _amount;
        thePreferences.putInteger("Money", money);
    }

    public static int getMoney()
    {
        return money;
    }

    public static void addTakeOff()
    {
        takeOffs+=1;
        thePreferences.putInteger("takeOffs", takeOffs);
    }

    /**
     * Used only by resetPowerups and resetPowerups1, like the other private reset helpers.
     */
    private static void resetTakeOff()
    {
        takeOffs = 0;
        thePreferences.putInteger("takeOffs", takeOffs);
    }

    public static void addPowerupWeight()
    {
        powerupWeight+=1;
        thePreferences.putInteger("powerupWeight", powerupWeight);
    }

    public static int getPowerupWeight()
    {
        return powerupWeight;
    }

    public static void  resetPowerupWeight()
    {
        powerupWeight = 0;
        thePreferences.putInteger("powerupWeight", powerupWeight);
    }

    public static void addPowerupSpawn()
    {
        powerupSpawn+=1;
        thePreferences.putInteger("powerupSpawn", powerupSpawn);
    }

    public static int getPowerupSpawn()
    {
        return powerupSpawn;
    }

    public static void resetPowerupSpawn()
    {
        powerupSpawn = 0;
        thePreferences.putInteger("powerupSpawn", powerupSpawn);
    }

    public static int getTakeOffs()
    {
        return takeOffs;
    }

    public static void addWindmillDestroyed()
    {
        windmillsDestroyed+=1;
        thePreferences.putInteger("windmillsDestroyed", windmillsDestroyed);
    }

    private static void resetWindmillDestroyed()
    {
        windmillsDestroyed = 0;
        thePreferences.putInteger("windmillsDestroyed", windmillsDestroyed);
    }

    public static int getwindmillDestroyed()
    {
        return windmillsDestroyed;
    }

    public static void adddistanceTravelled(float __amount)
    {
        distanceTravelled += __amount;
        thePreferences.putFloat("distanceTravelled", distanceTravelled);
    }

    private static void resetdistanceTravelled()
    {
        distanceTravelled = 0.0f;
        thePreferences.putFloat("distanceTravelled", distanceTravelled);
    }

    /**
     * Truncates toward zero, so 12.9 travelled reads as 12; the stored float keeps the fraction.
     */
    public static int getdistanceTravelled()
    {
        return (int)distanceTravelled;
    }

    public static void addPowerupsCollected()
    {
        powerupsCollected+=1;
        thePreferences.putInteger("powerupsCollected", powerupsCollected);
    }

    private static void resetPowerupsCollected()
    {
        powerupsCollected = 0;
        thePreferences.putInteger("powerupsCollected", powerupsCollected);
    }

    public static int getPowerupsCollected()
    {
        return powerupsCollected;
    }

    public static void addHeliCoinCollected()
    {
        heliCoinsCollected+=1;
        thePreferences.putInteger("heliCoinsCollected", heliCoinsCollected);
    }

    private static void resetHeliCoinCollected()
    {
        heliCoinsCollected = 0;
        thePreferences.putInteger("heliCoinsCollected", heliCoinsCollected);
    }

    public static int getHeliCoinCollected()
    {
        return heliCoinsCollected;
    }

    public static void addCaveFlownThrough()
    {
        cavesFlownThrough+=1;
        thePreferences.putInteger("cavesFlownThrough", cavesFlownThrough);
    }

    private static void resetCaveFlownThrough()
    {
        cavesFlownThrough = 0;
        thePreferences.putInteger("cavesFlownThrough", cavesFlownThrough);
	
    }

    public static int getCaveFlownThrough()
    {
        return cavesFlownThrough;
    }

    public static void addScoreEarned(float _score)
    {
        totalScoreEarned += _score;
        thePreferences.putFloat("totalScoreEarned",totalScoreEarned);
    }

    private static void resetScoreEarned()
    {
        totalScoreEarned = 0;
        thePreferences.putFloat("totalScoreEarned",totalScoreEarned);
    }

    public static int gettotalScoreEarned()
    {
        return (int)totalScoreEarned;
    }

    /**
     * Flushes every pending put, including those from the add and reset methods, which never flush
     * on their own.
     */
    public static void writeLocal()
    {
        thePreferences.flush();
    }

    /**
     * Reads ten slots keyed "0" to "9", each stored as "name,score" and split at the last comma, so
     * a name may hold commas. A missing slot yields "Player" with "100".
     */
    private static void loadLocalScores()
    {
        scoreArray = new Array<ScoreEntry>();
        for(int i = 0; i < 10; ++i)
        {
            // Splits only at the last comma: "Ann,B,250" gives "Ann,B" and "250". A stored value
            // needs at least one comma, since index 1 is read.
            String[] splitParts = thePreferences.getString(""+i,"Player,100").split(",(?=[^,]*$)");
                                                       scoreArray.add(new ScoreEntry(splitParts[0], splitParts[1], "1", "null"));
        }
    }

    public static Array<ScoreEntry> getScoreArray()
    {
        return scoreArray;
    }

    /**
     * Overwrites slots "0" to size-1 and leaves higher slots as they were; loadLocalScores reads
     * back only ten, so entries past index 9 are not reloaded.
     */
    public static void saveScoreArray(Array<ScoreEntry> _scoreArray)
    {
        for(int i = 0; i < _scoreArray.size; ++i)
        {
            thePreferences.putString(""+i,_scoreArray.get(i).getName()+","+_scoreArray.get(i).getScore());
        }

        writeLocal();
    }

    /**
     * Copies each map entry to the store under its own key, matching the names loadPowerUpState
     * reads, then flushes.
     */
    public static void savePowerUps()
    {	
        Iterator<Map.Entry<String, Integer>> it = powerupMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> pairs = it.next();
            thePreferences.putInteger(pairs.getKey(), pairs.getValue());
        }
        writeLocal();
    }

    private static void loadPowerUpState()
    {	
        shrinkLevel = thePreferences.getInteger("ShrinkPower",  0);
        shootLevel =  thePreferences.getInteger("ShootPower",  0);
        slowLevel =  thePreferences.getInteger("SlowPower",  0);
        shieldLevel = thePreferences.getInteger("ShieldPower",  0);
        magnetLevel =  thePreferences.getInteger("MagnetPower",0);
        // coinLevel defaults to 1 while the other levels default to 0; both reset methods restore
        // the same values.
        coinLevel = thePreferences.getInteger("coinLevel",1);
        powerUpSpawnLevel = thePreferences.getInteger("powerUpSpawnLevel",0);
        powerupWeight = thePreferences.getInteger("powerupWeight",0);
        powerupSpawn = thePreferences.getInteger("powerupSpawn",0);


        powerupMap.put("ShrinkPower",shrinkLevel);
        powerupMap.put("ShootPower",shootLevel);
        powerupMap.put("SlowPower",slowLevel);
        powerupMap.put("ShieldPower",shieldLevel);
        powerupMap.put("MagnetPower",magnetLevel);
        powerupMap.put("coinLevel",coinLevel);
        powerupMap.put("powerUpSpawnLevel",powerUpSpawnLevel);

    }

    /**
     * Returns -1 for any name outside the seven keys, so callers can tell an unknown name from a
     * level of 0.
     */
    public static int getPowerTypeValue(String _powerType)
    {
        if(powerupMap.containsKey(_powerType))
        {
            return powerupMap.get(_powerType);
        }
        else
        {
            System.out.println("Powerup type doesnt exist");
            return -1;
        }
    }

    /**
     * Changes only the in-memory map; the level persists after savePowerUps. Unknown names are
     * refused, so the map keeps its seven keys.
     */
    public static void  changePowerType(String _powerName,int _power)
    {
        if(powerupMap.containsKey(_powerName))
        {
            powerupMap.put(_powerName, _power);
        }
        else
        {
            System.out.println("Key not previously added");
        }
    }

    /**
     * Clears the whole store, so sound, tutorial, score slots, high score, ship ownership,
     * challenge flags and the multiplier revert to their defaults on the next read. addMoney(0)
     * then writes the in-memory balance back, so money is kept; counters and levels are zeroed,
     * coinLevel returns to 1, and "sprPlane" is owned and selected.
     */
    public static void resetPowerups()
    {
        //Reset all stats
        thePreferences.clear();

        addMoney(0); 
        resetTakeOff(); 
        resetPowerupWeight();
        resetPowerupSpawn();
        resetWindmillDestroyed();
        resetdistanceTravelled() ;
        resetPowerupsCollected();
        resetHeliCoinCollected();
        resetCaveFlownThrough(); 
        resetScoreEarned();

        powerupMap.put("ShrinkPower", 0);
        powerupMap.put("ShootPower", 0);
        powerupMap.put("SlowPower", 0);
        powerupMap.put("ShieldPower", 0);
        powerupMap.put("MagnetPower", 0);
        powerupMap.put("coinLevel", 1);
        powerupMap.put("powerUpSpawnLevel", 0);
        setShip("sprPlane",true);
        setSelectedShip("sprPlane");

        savePowerUps();

        writeLocal();
    }

    /**
     * Resets without clearing the store: money goes to 0, challenge flags are set false both
     * stored and in ChallengeController, the multiplier returns to 1 and "sprPlane" is selected,
     * while ship ownership, sound, tutorial and score slots are kept.
     */
    public static void resetPowerups1()
    {
        // Zeroing the field first makes addMoney(0) store 0.
        money =  0;
        addMoney(0); 
        resetTakeOff(); 
        resetPowerupWeight();
        resetPowerupSpawn();
        resetWindmillDestroyed();
        resetdistanceTravelled() ;
        resetPowerupsCollected();
        resetHeliCoinCollected();
        resetCaveFlownThrough(); 
        resetScoreEarned();

        powerupMap.put("ShrinkPower", 0);
        powerupMap.put("ShootPower", 0);
        powerupMap.put("SlowPower", 0);
        powerupMap.put("ShieldPower", 0);
        powerupMap.put("MagnetPower", 0);
        powerupMap.put("coinLevel", 1);
        powerupMap.put("powerUpSpawnLevel", 0);
        setSelectedShip("sprPlane");
        Array<String> allChallenges = ChallengeController.getChallengeNames();
        for(String aString : allChallenges)
        {
            thePreferences.putBoolean(aString,false);
            ChallengeController.getChallenge(aString).setIsCompleted(false);

        }
        thePreferences.putInteger("scoreMultiplyer",1);
        // Reads back the 1 just put, so ChallengeController matches storage.
        ChallengeController.setScoreMultiplyer(getScoreMultiplyer());
        savePowerUps();

        writeLocal();
    }

    public static void saveChallenges()
    {
        Array<String> allChallenges = ChallengeController.getChallengeNames();
        for(String aString : allChallenges)
        {
            thePreferences.putBoolean(aString, ChallengeController.getChallengeCompleted(aString));
        }
        writeLocal();
    }

    /**
     * Only marks challenges with a stored true flag as completed and never clears one; completed
     * counts those flags. A missing key reads as false.
     */
    public static void loadChallenges()
    {
        int completed = 0;
        Array<String> allChallenges = ChallengeController.getChallengeNames();
        for(String aString : allChallenges)
        {
            if(thePreferences.getBoolean(aString) == true)
            {
                ChallengeController.getChallenge(aString).setIsCompleted(true);
                completed++;
            }
        }
        ChallengeController.setCompletedNum(completed);
        ChallengeController.setScoreMultiplyer(getScoreMultiplyer());
    }

    public static void setShip(String shipName,boolean value)
    {
        thePreferences.putBoolean(shipName, value);
        thePreferences.flush();
    }

    /**
     * False for a ship never set, since getBoolean without a default returns false.
     */
    public static boolean getShip(String shipName)
    {
        return thePreferences.getBoolean(shipName);
    }

    public static void setSelectedShip(String shipName)
    {
        thePreferences.putString("SelectedShip", shipName);
        thePreferences.flush();
    }

    public static String  getSelectedShip()
    {
        return thePreferences.getString("SelectedShip");
    }

    /**
     * Stores the given score unconditionally; comparing it with getLocalHighScore is left to the
     * caller.
     */
    public static void saveLocalHighScore(int _score)
    {
        thePreferences.putInteger("localHighScore", _score);
        writeLocal();
    }

    public static int getLocalHighScore()
    {
        return thePreferences.getInteger("localHighScore", 0);
    }

    /**
     * Returns 1 when the key is absent, e.g. after resetPowerups clears the store.
     */
    public static int getScoreMultiplyer()
    {
        if(thePreferences.contains("scoreMultiplyer"))
        {
            return  thePreferences.getInteger("scoreMultiplyer",1);
        }
        else
        {
            return 1;
        }
    }

    public static void saveScoreMultiplyer(int _mul)
    {
        thePreferences.putInteger("scoreMultiplyer", _mul);
        writeLocal();
    }
}
