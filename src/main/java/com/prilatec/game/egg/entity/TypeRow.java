/*
 * Declares an enum with no constants, so it has no values.
 */
package com.prilatec.game.egg.entity;

public enum TypeRow {
	;
}
