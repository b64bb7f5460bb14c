/*
 * Loads brick patterns from text files into static caches. Each line is a board row: '-' becomes 0
 * (empty) and any other character becomes 1 (filled). The first line is stored in row 19, so row 0
 * holds the last line read. getData and loadData read one 20x10 grid, while getMap and loadMap
 * read stacked 20-line blocks into map[type][1], map[type][2] and so on. load, loadDataLevel and
 * loadDataMap fetch data through UtilityGettor only while the cache slot is still null.
 */
package com.prilatec.game.brick.logic;

import com.prilatec.engine.utility.UtilityGettor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadData {
    public static int[][] splash;
    public static String SPLASH = "splash.txt";
    /**
     * level[type][0..4] holds the five patterns of one level type.
     */
    public static int[][][][] level = new int[10][5][][];//10 levels, moi level 5 kieu
    /**
     * map[type][i] holds one grid per milestone. The readers start their block counter at 1, so
     * slot 0 is allocated but never filled from the file.
     */
    public static int[][][][] map = new int[10][10][][];//10 levels, moi level 10 moc

    public static void load(String name) {
        // Only the name equal to SPLASH is loaded, and only once; other names are ignored.
        if (name.compareTo(SPLASH) == 0) {
            if (splash == null) {
                splash = UtilityGettor.inst().getDataBrick(name);
            }
        }
    }

    public static int[][] getData(String file) {
        // The input must have at most 20 lines of at most 10 characters each. Shorter lines and
        // missing lines leave cells at 0.
        int[][] out = new int[20][10];
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String sCurrentLine;
            int countRow = 0;
            while ((sCurrentLine = br.readLine()) != null) {
                for (int i = 0; i < sCurrentLine.length(); i++) {
                    if (sCurrentLine.charAt(i) == '-') {
                        // Flips the vertical order, so that the first line of the file becomes the
                        // top row, 19.
                        out[19 - countRow][i] = 0;
                    } else {
                        out[19 - countRow][i] = 1;
                    }
                }
                countRow++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * level type truyen vao
     *
     * @param file    file
     * @param typeMap level type
     */
    public static void getMap(String file, int typeMap) {
        // Allocates fresh grids for all ten slots, replacing any earlier map of this type.
        for (int i = 0; i < 10; i++) {
            map[typeMap][i] = new int[20][10];
        }
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String sCurrentLine;
            int countRow = 0;
            int level = 1;
            while ((sCurrentLine = br.readLine()) != null) {
                for (int i = 0; i < sCurrentLine.length(); i++) {
                    if (sCurrentLine.charAt(i) == '-') {
                        map[typeMap][level][19 - countRow][i] = 0;
                    } else {
                        map[typeMap][level][19 - countRow][i] = 1;
                    }
                }
                countRow++;
                if (countRow == 20) {
                    level++;
                    countRow = 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadDataLevel(int type) {
        // Uses slot 0 as the marker for the whole type, since all five slots are loaded together.
        if (level[type][0] == null)
            for (int i = 0; i < 5; i++) {
                level[type][i] = UtilityGettor.inst().getDataBrick(type + "_" + (i + 1) + ".txt");
            }
    }

    public static void loadDataMap(int type) {
        // Checks slot 1 because it is the first slot the map readers fill.
        if (map[type][1] == null)
            UtilityGettor.inst().getMap("level"+type+".txt", type);
    }

    /**
     * load data for inputstream
     */
    public static int[][] loadData(InputStream in) {
        int[][] out = new int[20][10];
        // Decodes the stream as UTF-8 and follows the same row layout and limits as getData.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String sCurrentLine;
            int countRow = 0;
            while ((sCurrentLine = br.readLine()) != null) {
                for (int i = 0; i < sCurrentLine.length(); i++) {
                    if (sCurrentLine.charAt(i) == '-') {
                        out[19 - countRow][i] = 0;
                    } else {
                        out[19 - countRow][i] = 1;
                    }
                }
                countRow++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Stream counterpart of getMap, with the same 20-line blocks starting at slot 1.
     */
    public static void loadMap(InputStream in, int type) {
        for (int i = 0; i < 10; i++) {
            map[type][i] = new int[20][10];
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String sCurrentLine;
            int countRow = 0;
            int level = 1;
            while ((sCurrentLine = br.readLine()) != null) {
                for (int i = 0; i < sCurrentLine.length(); i++) {
                    if (sCurrentLine.charAt(i) == '-') {
                        map[type][level][19 - countRow][i] = 0;
                    } else {
                        map[type][level][19 - countRow][i] = 1;
                    }
                }
                countRow++;
                if (countRow == 20) {
                    level++;
                    countRow = 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the map for level type 6.
     */
    public static void main(String[] args) {
        loadDataMap(6);
    }
}
