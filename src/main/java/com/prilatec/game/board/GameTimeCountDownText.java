/*
 * Drives a label that counts down from a set number of seconds and shows the value as mm:ss. act
 * subtracts the frame delta only while not paused, and rewrites the text only when the
 * whole-second part changes. When the time reaches zero, the timer clamps to zero, pauses and
 * calls the listener once. A new timer starts paused. startTime sets the time and unpauses it, and
 * reset goes back to the last set time without changing the pause flag.
 */
package com.prilatec.game.board;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.game.assets.ChessSound;

import java.util.List;

public class GameTimeCountDownText extends Label{
	
	int[]	arrayNumber;
	float	time;
	private float	numberH;
	float	standardTime	= 0;
	List<TextureAtlas.AtlasRegion>	numList;
	float	scale	= 1;
	
	private IFinishCountDown countDownListener;
	int oldTime = 0;
	boolean pause = true;
	
	public GameTimeCountDownText(CharSequence text,LabelStyle style) {
		super(text, style);
		// 1 = centered
		setAlignment(1);
		
	}
	private boolean playTime = false;
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(!pause){
			// oldTime keeps the whole seconds before this frame. For example, 5.02 minus 0.05
			// gives 4.97, so 5 becomes 4 and the text is updated.
			oldTime = (int) time;
			time -= delta;
			// Pausing here stops later frames from firing the listener a second time.
			if(time<=0){
				time = 0;
				pause = true;
				if(countDownListener!=null) countDownListener.finishCountDown();
			}
			if(oldTime != (int)time){
				setText(convertTime((int) time));
				// The tick sounds on each whole-second change once the time is at or below 5.
				// Going from 6.x to 5.9 stays silent, so the ticks land on 4, 3, 2, 1 and 0.
				if(playTime && time<=5){
					ChessSound.playTime();
				}
			}
		}
	}
	
	public static interface IFinishCountDown{
		public void finishCountDown();
	}
	
	public void setCountDownListener(IFinishCountDown countDownListener) {
		this.countDownListener = countDownListener;
	}
	

	/**
	 * standardTime is also overwritten, so reset returns to the most recent setTime or startTime
	 * value.
	 */
	public void setTime(float time2) {
		time = time2;
		standardTime = time2;
		setText(convertTime((int) time));
	}
	
	public void startTime(float time){
		setTime(time);
		pause = false;
	}
	
	public void pause(){
		pause = true;
	}
	
	public void resume(){
		pause = false;
	}
	
	public void reset(){
		setTime(standardTime);
	}
	
	public void setPlayTime(boolean playTime) {
		this.playTime = playTime;
	}

	/**
	 * Both parts are zero-padded to two digits, so 125 gives "02:05". Minutes are not capped, so
	 * 6000 gives "100:00".
	 */
	public String convertTime(int time){
		String str = "";
		int minute = (int) (time / 60);
		
		int second = (int) (time % 60);
		if(minute<10){
			str += "0"+minute;
		}else{
			str += "" + minute;
		}
		
		str+=":";
		
		if(second<10){
			str += "0"+second;
		}else{
			str += second;
		}
		
		return str;
	}

}
