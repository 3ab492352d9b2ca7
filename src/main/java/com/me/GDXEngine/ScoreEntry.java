/*
 * Holds one score row of name, score, rank and player id, all as strings. Each value is set once
 * in the constructor and only read back afterwards through its getter.
 */
package com.me.GDXEngine;

public class ScoreEntry implements Comparable<ScoreEntry> {

    private String name;
    private String score;
    private String rank;
    private String playerID;

    public ScoreEntry(String _Name, String _Score, String _Rank, String _playerID){

        name = _Name;
        score = _Score;
        rank = _Rank;
        playerID = _playerID;
    }

    public String getName(){
        return name;
    }

    public String getScore(){
        return score;
    }

    public String getRank(){
        return rank;
    }

    public String getPlayerID(){
        return playerID;
    }

    @Override
    public int compareTo(ScoreEntry o) {
        return 0;
    }
}
