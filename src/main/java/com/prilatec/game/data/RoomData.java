package com.prilatec.game.data;

/** One room of the room list; betId indexes ConfigModel.bet, stt is its place in the list. */
public class RoomData {
    public int id;
    public int betId;
    public int count;
    public int stt;
    public String name = "";
    public boolean hasPass;

    /**
     * Copies field by field, so this object can stay the one other code holds while its contents
     * change.
     */
    public void copy(RoomData data) {
        id = data.id;
        betId = data.betId;
        count = data.count;
        stt = data.stt;
        name = data.name;
        hasPass = data.hasPass;
    }
}
