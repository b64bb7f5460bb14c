/*
 * Holds one grid row as NINE_ROW ball slots, each paired with a hidden effect ball used only for
 * the falling animation. Eight-ball rows keep all nine slots and hide the last one. The grid code
 * shifts rows down, copies one row's balls into another, lowers ball row indices and refills a row
 * in place with renew or newRow, so the Ball objects are reused rather than rebuilt.
 */
package com.prilatec.game.egg.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.game.MyCaro;

public class RowBall {
	// index row trong mang
	public int idRow;
	// row 9 or row 8
	public int typeRow;
	// cac array bong
	public Ball[] arrayBall;
	// eggEffect
	public Ball[] arrayEffectBall;

	public RowBall(int _idRow, int _typeRow) {
		idRow = _idRow;
		typeRow = _typeRow;
		arrayBall = new Ball[Constant.NINE_ROW];
		arrayEffectBall = new Ball[Constant.NINE_ROW];
		for (int i = 0; i < Constant.NINE_ROW; i++) {
			// Each ball gets a random kind from 0 to NUM_BALL-1.
			Ball ball = new Ball((int) (Math.random() * Constant.NUM_BALL),
					idRow, i, typeRow);
			arrayBall[i] = ball;
			
			Ball ballEffect = new Ball((int) (Math.random() * Constant.NUM_BALL),
					idRow, i, typeRow);
			arrayEffectBall[i] = ballEffect;
			this.arrayEffectBall[i].setVisible(false);
		}
		if (typeRow == Constant.EIGHT_ROW) {
			// The ninth slot still exists but is hidden, so loops over all nine slots must check
			// visibility.
			arrayBall[Constant.NINE_ROW - 1].setVisible(false);
		}
	}

	/**
	 * The type comes from parity: even ids are nine-ball rows and odd ids eight-ball rows, so row
	 * 3 is EIGHT_ROW.
	 */
	public RowBall(int _idRow) {
		idRow = _idRow;
		// random trong 2 loai
		if (_idRow % 2 == 0)
			typeRow = Constant.NINE_ROW;
		else
			typeRow = Constant.EIGHT_ROW;

		arrayBall = new Ball[Constant.NINE_ROW];
		arrayEffectBall = new Ball[Constant.NINE_ROW];
		for (int i = 0; i < Constant.NINE_ROW; i++) {
			Ball ball = new Ball((int) (Math.random() * Constant.NUM_BALL),
					idRow, i, typeRow);
			arrayBall[i] = ball;
			
			Ball ballEffect = new Ball((int) (Math.random() * Constant.NUM_BALL),
					idRow, i, typeRow);
			arrayEffectBall[i] = ballEffect;
			this.arrayEffectBall[i].setVisible(false);
		}
		if (typeRow == Constant.EIGHT_ROW) {
			arrayBall[Constant.NINE_ROW - 1].setVisible(false);
		}
	}

	public void act(float delta) {

	}

	public void moveDown(float dis) {
		// Moves every slot down, hidden ones included, so the slots stay aligned.
		for (int i = 0; i < arrayBall.length; i++) {
			arrayBall[i].setPosition(arrayBall[i].getX(),
					arrayBall[i].getY() - dis);
		}
	}

	public Ball getBall(int idCol) {
		// Returns null for a hidden slot; idCol must be 0 to 8.
		if (arrayBall[idCol].isVisible())
			return arrayBall[idCol];
		else
			return null;
	}

	public void resetCheckConnect() {
		for (int i = 0; i < arrayBall.length; i++) {
			// Only visible balls are cleared, so a hidden ball keeps its old isCheckConnect value.
			if (arrayBall[i].isVisible()) {
				arrayBall[i].isCheckConnect = false;
				
			}
		}
	}

	public void copy(RowBall row) {
		// Takes the other row's type and each ball's state, but keeps this row's own idRow.
		typeRow = row.typeRow;
		for (int i = 0; i < arrayBall.length; i++) {
			arrayBall[i].copy(row.arrayBall[i]);
		}
	}
	public void decreaseRow(int dis){
		for (int i = 0; i < arrayBall.length; i++) {
			// Changes only the balls' idRow; the row's own idRow field stays as it was.
			arrayBall[i].idRow = arrayBall[i].idRow - dis;
		}
	}
	/**
	 * dung khi bat dau phai hang moi
	 */
	public void renew(int _typeRow){
		typeRow = _typeRow;
		for(int i=0;i<Constant.NINE_ROW;i++){
			// Resets every ball to this row's index before the ball renews itself with the new
			// type.
			arrayBall[i].idRow = idRow;
			arrayBall[i].renew(typeRow);
		}
		if (typeRow == Constant.EIGHT_ROW) {
			arrayBall[Constant.NINE_ROW - 1].setVisible(false);
		}
	}
	/**
	 * gan moi
	 */
	public void newRow(int typeRow){
		this.typeRow = typeRow;
		// Unlike renew, this does not hide the ninth slot here, so that is left to each ball's
		// newRow.
		for(int i=0;i<Constant.NINE_ROW;i++){
			arrayBall[i].idRow = idRow;
			arrayBall[i].newRow(typeRow);
		}
	}
	/**
	 * hieu ung bong roi xuong
	 */
	public void effectDropBall(final int index){
		// Stops any tween still running on this effect ball, so a new drop in the same slot starts
		// cleanly.
		MyCaro.game.tweenManger.killTarget(arrayEffectBall[index]);
		arrayEffectBall[index].setVisible(true);
		arrayEffectBall[index].setDrawable(arrayBall[index].getDrawable());
		// The effect ball starts where the real ball is, shifted by the grid's START_X and START_Y
		// offsets.
		arrayEffectBall[index].setX(arrayBall[index].getX() + Constant.START_X);
		arrayEffectBall[index].setY(arrayBall[index].getY() + Constant.START_Y);
		
		// Drops the effect ball by 1.5 screen heights with a duration of 1000, then hides it when
		// the tween ends.
		Tween.to(arrayEffectBall[index], ActorAccessor.POS_XY, 1000)
        .target((arrayEffectBall[index].getX()), arrayEffectBall[index].getY() - MyCaro.game.height*1.5f)
        .start(MyCaro.game.tweenManger)
        .setCallback(new TweenCallback() {
                
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                	arrayEffectBall[index].setVisible(false);
                }
        });
	}
}
