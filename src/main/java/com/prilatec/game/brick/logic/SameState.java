/*
 * Four constants, ONE to FOUR, in declaration order.
 */
package com.prilatec.game.brick.logic;

public enum  SameState {
    ONE,TWO,THREE,FOUR;
}
