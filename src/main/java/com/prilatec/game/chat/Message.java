package com.prilatec.game.chat;

/**
 * A line of the room chat. A public message travels as "type%split%text" (CaroSendFactory
 * sendMessage): MESSAGE is what a player typed, ONLINE the signal an offline move sends. Once
 * received, type tells the line's colour: ChatLayer shows BLUE in blue and any other (RED) in green.
 */
public class Message {
	/**
	 * MESSAGE and ONLINE are types sent over the network. BLUE and RED are only set on a line
	 * after it is received.
	 */
	public static final int MESSAGE = 0;
	public static final int ONLINE = 1;
	public static final int BLUE = 2;
	public static final int RED = 3;

	public String name;
	public String content;
	public int type;
}
