package com.prilatec.game.data;

/**
 * A chess player as the server describes them. An empty avatar means the picture of the player's
 * rank; any other value is a picture address to download.
 */
public class PlayerInfo {
    public String username = "";
    /**
     * The account id, which tells my avatar from the other (updateInfoUser); playerID is the seat.
     */
    public int id;
    /** Seat in the room: 1 or 2. */
    public int playerID;
    public int win;
    public int lose;
    /**
     * Kept as a long so large balances do not overflow.
     */
    public long gold;
    public int exp;
    public String avatar = "";
    public int vote;
}
