package com.prilatec.game.egg.entity;

public class Constant {
	// chieu rong va do cao
	public static float WIDTH_BALL;
	/**
	 * Row width values double as type tags: a RowBall whose typeRow equals EIGHT_ROW hides its
	 * ninth ball, NINE_ROW shows all nine.
	 */
	public static float HEIGH_BALL;

	public static int EIGHT_ROW = 8;
	public static int NINE_ROW = 9;
	// loai bong
	public static int NUM_BALL = 3;
	// diem khoi tao cho dan bong
	public static float START_X;
	public static float START_Y;
	// vi tri khoi dau cua bong dang ban
	public static float START_BALL_X;
	public static float START_BALL_Y;
	// gioi han cho theo chieu x cua khu vuc chauw bong
	public static float LIMIT_X;
	// do rong cua cong
	public static float WIDTH_GATE;
	
	// van toc bay cua chim
	public static float SPEED_BIRD = 0;
	
	
}
