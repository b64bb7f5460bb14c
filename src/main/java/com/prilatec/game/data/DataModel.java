package com.prilatec.game.data;

import com.prilatec.game.lobby.TopInfo;

import java.util.ArrayList;

/**
 * Lists the server sends: rooms, and the two top ten tables, whose rows are reused by every
 * $Caro.GetTop (numCount and numScore tell how many are filled).
 */
public class DataModel {
    public static ArrayList<RoomData> listRoom;
    public static TopInfo[] arrayTopCount;
    public static TopInfo[] arrayTopScore;
    public static int numCount;
    public static int numScore;

    public static void initData() {
        // Each call replaces the lists, so references held from before go stale.
        listRoom = new ArrayList<RoomData>();
        // The ten rows are made once; each refill overwrites them in place.
        arrayTopCount = new TopInfo[10];
        arrayTopScore = new TopInfo[10];
        for (int i = 0; i < 10; i++) {
            arrayTopCount[i] = new TopInfo();
            arrayTopScore[i] = new TopInfo();
        }
        // Zero filled rows, so nothing shows until the first top list arrives.
        numCount = 0;
        numScore = 0;
    }
}
