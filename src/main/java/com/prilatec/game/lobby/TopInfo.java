/*
 * Holds one leaderboard entry: a name, an avatar, a score, a count and win/lose tallies, plus a
 * type that is NORMAL by default.
 */
package com.prilatec.game.lobby;

public class TopInfo {
    public static final int NORMAL = 0;
    public static final int FACEBOOK = 1;

    public String name;
    public int type = NORMAL;
    public String avatar;
    public int score;
    public long count;
    public int lose;
    public int win;

    /**
     * An empty slot shows a dashed placeholder name with zero score and count.
     */
    public TopInfo()
    {
        this.name = "----------";
        this.score = 0;
        this.count = 0;
    }

    public TopInfo(String name, int score, int count)
    {
        this.name = name;
        this.score = score;
        this.count = count;
    }
}
