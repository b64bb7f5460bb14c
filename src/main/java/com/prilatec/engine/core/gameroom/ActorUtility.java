/*
 * Static helpers that centre actors on a point and shorten or format strings and numbers for
 * display.
 */
package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorUtility {
	
	public static void setCenter(Actor actor, float x, float y) {
		actor.setX(x - actor.getWidth()/2);
		actor.setY(y - actor.getHeight()/2);
	}
	
	public static String getShortDefineName(String _str, int length) {
		// length must be at least 2; with length 6, "abcdefg" becomes "abcd..", and a string of
		// exactly length chars is also shortened.
		return (_str.length() >= length) ? _str.substring(0, length - 2) + ".." : _str;
	}
	
	public static String formatNumber(long _number) {
	    String s = String.valueOf(_number);
	    int deca = 0;
	    String kq = "";
	    // Walks the digits from the right and inserts "." after every third one, so 1234567
	    // becomes "1.234.567".
	    for(int i=s.length()-1; i >= 0; i--) {
	       deca++;
	       kq = s.charAt(i) + kq;
	       if(deca == 3 && i != 0) {
	    	   deca = 0;
	    	   kq = "." + kq;
	       }
	    }
	    return kq;
	}
	public static String getPointString(String _str) {
		String s = "";
		for(int i = 0; i < _str.length(); i++) {
			s += ".";
		}
		return s;
	}
	public static String shortNumber(long _number) {
		String s = "";
		// Integer division truncates, so 1999 gives "1K" and 2500000 gives "2M".
		if(_number < 1000) {
			s = _number+"";
		} else if(_number < 1000000) {
			int value = (int) (_number / 1000);
			s = value+"K";
		} else if(_number < 1000000000) {
			int value = (int) (_number / 1000000);
			s = value+"M";
		} else {
			int value = (int) (_number / 1000000000);
			s = value+"B";
		}
		return s;
	}
}
