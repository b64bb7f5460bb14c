/*
 * Console logger whose print and println overloads write to System.out only while the static log
 * flag is true. The TAG variants join tag and message with a spaced colon, and int values become
 * strings before the flag is checked.
 */
package com.prilatec.game.common;

public class Log {
    public static boolean log = true;

    public static void print(String value) {
        if (log) {
            System.out.print(value);
        }
    }

    public static void print(String TAG, String value) {
        print(TAG + "  :  " + value);
    }

    public static void print(int value) {
        print(value + "");
    }

    public static void print(boolean value) {
        if (log) {
            System.out.print(value);
        }
    }

    public static void println(String value) {
        if (log) {
            System.out.println(value);
        }
    }

    public static void println(String TAG, String value) {
        println(TAG + "  :  " + value);
    }

    public static void println(int value) {
        println(value + "");
    }

    public static void println(boolean value) {
        if (log) {
            System.out.println(value);
        }
    }

}
