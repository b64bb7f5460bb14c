/*
 * Holds static, mutable settings shared by the twenty game's classes. Fields without an
 * initializer start at 0 and take effect only once assigned; one of these is WIDTH_BALL, which
 * Number reads when it is built.
 */
package com.prilatec.game.twenty;

public class Constant {
    public static int EIGHT_ROW = 8;
    public static int NINE_ROW = 9;
    public static int NUM_BALL = 3;
    public static float SPEED_BIRD = 0;
    public static float TIME_WHEEL = 20;
    public static float START_X;
    public static float START_Y;
    public static float ROOT_WIDTH_BALL;
    public static float WIDTH_BALL;
    public static float HEIGH_BALL;
    public static float SPEED_BALL;
    public static float START_BALL_Y;
    public static float START_BALL_X;
    public static float RADIUS = 100;
    public static float ROOT_X = 200;
    public static float ROOT_Y = 200;
    public static float WIDTH_SQUARE;
    public static float LIMIT_X;
    public static float LIMIT_Y;
    public static int NUM_BALL_MOVE = 10;
    public static float WIDTH_GATE;
}
