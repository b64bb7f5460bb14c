/*
 * Four movement directions: two vertical and two horizontal.
 */
package com.prilatec.game.brick.logic;

public enum Direct {
    NORTH, SOUTH, RIGHT, LEFT
}
