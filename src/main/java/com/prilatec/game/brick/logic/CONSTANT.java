/*
 * Mutable static layout and speed values shared by other code. WIDTH_COLUMN has no initializer, so
 * it reads 0 until something assigns it.
 */
package com.prilatec.game.brick.logic;

public class CONSTANT {
    public static float WIDTH_COLUMN;
    public static float WIDTH_BALL = 70;
    public static float WIDTH = 480f;
    public static float HEIGH = 500f;
    public static float SPEED = 20f;
    public static int NUM_ROW = 6;
    public static int NUM_COLUMN = 5;
    public static float START_X = 10f;//start x map chính
    public static float START_Y = 20f;//start y map chính
}
