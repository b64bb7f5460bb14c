/*
 * Shared static tuning values for the aa game, read by BallCircle and BallMove; they are mutable,
 * so any change reaches every reader at once.
 */
package com.prilatec.game.aa;

public class Constant {
    public static int EIGHT_ROW = 8;
    public static int NINE_ROW = 9;
    public static int NUM_BALL = 3;
    public static float HEIGH_BALL = 0;
    public static float WIDTH_BALL = 0;
    public static float SPEED_BALL;
    public static float SPEED_BIRD = 0;
    public static float START_X = 0;
    public static float START_Y = 0;
    public static float LIMIT_X = 0;
    public static float WIDTH_GATE = 0;
    public static float TIME_WHEEL = 20;
    public static float RADIUS = 100;
    public static float ROOT_X =  200;
    public static float ROOT_Y = 200;
    public static int NUM_BALL_MOVE = 10;

    public static float START_BALL_X = 0;
    public static float START_BALL_Y = 0;

    /**
     * Divisor in BallMove.setRealWidth, so it needs a nonzero value before that is called.
     */
    public static float ROOT_WIDTH_BALL = 0;

}
