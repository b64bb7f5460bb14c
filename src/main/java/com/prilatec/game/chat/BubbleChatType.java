/*
 * Names which side a chat bubble is for, which selects its texture.
 */
package com.prilatec.game.chat;

public enum BubbleChatType {
	LEFT,RIGHT
}
