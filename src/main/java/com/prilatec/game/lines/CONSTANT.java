/*
 * Shared mutable values for ball width, screen width and height, speed, grid counts and start
 * offsets.
 */
package com.prilatec.game.lines;

public class CONSTANT {
	public static float WIDTH_BALL = 70;
	public static float WIDTH_COLUMN;
	public static float WIDTH = 480;
	public static float HEIGH = 500;
	public static float SPEED = 20;
	public static int NUM_ROW = 6;
	public static int NUM_COLUMN = 5;
	public static float START_X = 10;
	public static float START_Y = 20;
}
