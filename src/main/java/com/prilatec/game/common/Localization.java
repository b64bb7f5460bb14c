/*
 * Holds two translation tables and returns strings in the language chosen by type. Each input line
 * is split on tabs into a key, a VN text and an EN text. Both load methods fill the same static
 * maps, so loading again overwrites matching keys and adds new ones.
 */
package com.prilatec.game.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class Localization {
    public static int type = 0;
    public static int EN = 1;
    public static int VN = 0;

    public static HashMap<String, String> vn = new HashMap<String, String>();
    public static HashMap<String, String> en = new HashMap<String, String>();

    public static void load() {
        // Reads Localize.txt relative to the working directory. An I/O failure is printed and
        // keeps whatever was already loaded.
        try (BufferedReader br = new BufferedReader(new FileReader("Localize.txt"))) {
            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                // A line with fewer than three tab-separated fields throws
                // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
                String[] array = sCurrentLine.split("\t");
                vn.put(array[0], array[1]);
                en.put(array[0], array[2]);
                Log.println(array[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void load(InputStream is) {
        // Decodes the stream as UTF-8, and try-with-resources closes the reader and stream.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"))) {
            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                String[] array = sCurrentLine.split("\t");
                vn.put(array[0], array[1]);
                en.put(array[0], array[2]);
                Log.println(array[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getString(String id) {
        // Any type other than VN (0) selects English. An unknown key returns null.
        return type == VN ? vn.get(id) : en.get(id);
    }


}
