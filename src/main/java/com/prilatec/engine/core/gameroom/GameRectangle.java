package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.math.Rectangle;

/**
 * The area a GameMenuLayer covers (getRectangleBound).
 */
public class GameRectangle extends Rectangle {
}
