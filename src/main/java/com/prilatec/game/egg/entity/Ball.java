/*
 * A bubble in an offset grid, placed by row and column, where rows of type EIGHT_ROW sit half a
 * ball to the right. Neighbour searches look balls up through the egg layer's getBall and use
 * isCheckConnect as a visited mark, which the layer's resetCheckConnect clears before each search.
 * countNearBall flood-fills same-coloured balls into arrayEatBall for matching, and isConnect
 * searches for a path to the layer's last row. removeBall hides a ball and cascades to neighbours
 * that match its colour or have lost their connection. runAction shakes the ball with chained
 * tweens around rootX and rootY.
 */
package com.prilatec.game.egg.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.game.MyCaro;

public class Ball extends Image {

	public int idRow;
	public int idColumn;
	public int idBall;
	public int typeRow;

	/**
	 * Visited flag shared by isConnect and countNearBall; without a reset it stays true and the
	 * ball is skipped.
	 */
	public boolean isCheckConnect = false;

	/**
	 * Rest position, used as the centre of the shake and restored when the shake ends.
	 */
	public float rootX;
	public float rootY;

	public boolean isVibrate = false;
	public int countVibrate=0;

	public Ball(int _idBall, int _idRow, int _idColumn, int _typeRow) {
		super(MyCaro.game.eggTexture.bubble.get(_idBall));

		setWidth(Constant.WIDTH_BALL);
		setHeight(Constant.WIDTH_BALL);

		idBall = _idBall;
		idRow = _idRow;
		idColumn = _idColumn;
		typeRow = _typeRow;
		if (typeRow == Constant.EIGHT_ROW) {
			// With width W, column 2 of an EIGHT_ROW row is placed at x = 2.5W.
			setPosition(Constant.WIDTH_BALL * (idColumn + 0.5f), idRow * Constant.HEIGH_BALL);
		} else {
			setPosition(Constant.WIDTH_BALL * idColumn, idRow * Constant.HEIGH_BALL);
		}

		rootX = getX();
		rootY = getY();

	}

	/**
	 * Hiding comes first so that neighbours which recurse back see this ball as invisible and
	 * stop. The checks cover left, right, above, below, and the two diagonals on the side the
	 * row's offset points to.
	 */
	public void removeBall() {
		setVisible(false);
		MyCaro.game.tweenManger.killTarget(this);
		checkRemoveNearBall(idRow, idColumn - 1);
		checkRemoveNearBall(idRow, idColumn + 1);
		checkRemoveNearBall(idRow - 1, idColumn);
		checkRemoveNearBall(idRow + 1, idColumn);

		if (typeRow == Constant.EIGHT_ROW) {
			checkRemoveNearBall(idRow - 1, idColumn + 1);
			checkRemoveNearBall(idRow + 1, idColumn + 1);
		} else {
			checkRemoveNearBall(idRow - 1, idColumn - 1);
			checkRemoveNearBall(idRow + 1, idColumn - 1);
		}
	}

	public boolean isConnect() {
		// A ball in the row at arrayRow.size()-1 counts as anchored and returns true without
		// searching. Any other ball is marked visited, then checks up, the two diagonals, left,
		// right and down; the first connected neighbour makes it true.
		if (MyCaro.game.caroScreen.eggLayer == null || !MyCaro.game.caroScreen.eggLayer.visible || idRow != MyCaro.game.caroScreen.eggLayer.arrayRow.size()-1) {
			isCheckConnect = true;

			// dong can phia tren
			if (!checkIsConnectNearBall(idRow - 1, idColumn)) {
				if (typeRow == Constant.EIGHT_ROW) {
					if (checkIsConnectNearBall(idRow - 1, idColumn + 1)
							|| checkIsConnectNearBall(idRow + 1, idColumn + 1)) {
						return true;
					}
				} else {
					if (checkIsConnectNearBall(idRow - 1, idColumn - 1)
							|| checkIsConnectNearBall(idRow + 1, idColumn - 1)) {
						return true;
					}
				}

				if (!checkIsConnectNearBall(idRow, idColumn-1)) {
					if (!checkIsConnectNearBall(idRow, idColumn+1)) {
						if (!checkIsConnectNearBall(idRow + 1, idColumn)) {
							return false;
						}
					}
				}

			}

		}
		return true;
	}

	/**
	 * Takes the other ball's colour, row type, column, visibility and shake state, but keeps its
	 * own row and rootY. x comes from the source's rest position, not its shaken one. The source's
	 * counter is zeroed before it is copied, so a copied shake always restarts from 0.
	 */
	public void copy(Ball ball) {

		typeRow = ball.typeRow;
		idBall = ball.idBall;
		idColumn = ball.idColumn;
		setVisible(ball.isVisible());
		setX(ball.rootX);
		setDrawable(ball.getDrawable());
		rootX = getX();
		setY(rootY);

		MyCaro.game.tweenManger.killTarget(ball);
		ball.countVibrate=0;
		this.isVibrate = ball.isVibrate;
		this.countVibrate = ball.countVibrate;
		if (isVibrate) {
			runAction();
		}
	}

	public void renew(int _typeRow) {
		// Picks a random colour from 0 to NUM_BALL-1.
		idBall = (int) (Math.random() * Constant.NUM_BALL);
		setDrawable(new TextureRegionDrawable(MyCaro.game.eggTexture.bubble.get(idBall)));
		setVisible(true);
		typeRow = _typeRow;
		if (typeRow == Constant.EIGHT_ROW) {
			setX(Constant.WIDTH_BALL * (idColumn + 0.5f));
		} else {
			setX(Constant.WIDTH_BALL * idColumn);
		}
		rootX = getX();
		rootY = getY();
		isVibrate = false;
		countVibrate=0;
		MyCaro.game.tweenManger.killTarget(this);
	}

	public void checkRemoveNearBall(int _idRow, int _idColumn) {
		if (MyCaro.game.caroScreen.eggLayer != null && MyCaro.game.caroScreen.eggLayer.visible) {
			Ball ballAdd = MyCaro.game.caroScreen.eggLayer.getBall(_idRow, _idColumn);
			if (ballAdd != null) {
				if (ballAdd.isVisible()) {
					if (ballAdd.idBall == idBall) {
						ballAdd.removeBall();
					} else {
						// Clears the visited marks so that each neighbour's connectivity search
						// starts fresh.
						MyCaro.game.caroScreen.eggLayer.resetCheckConnect();
						if (!ballAdd.isConnect()) {
							ballAdd.removeBall();
						}
					}
				}
			}
		}
	}

	public boolean checkIsConnectNearBall(int _idRow, int _idColumn) {
		boolean res = false;
		if (MyCaro.game.caroScreen.eggLayer != null && MyCaro.game.caroScreen.eggLayer.visible) {
			Ball ballAdd = MyCaro.game.caroScreen.eggLayer.getBall(_idRow, _idColumn);
			if (ballAdd != null) {
				// Visited or hidden neighbours give false, which keeps the search from looping.
				if (ballAdd.isVisible() && !ballAdd.isCheckConnect) {
					res = ballAdd.isConnect();
				}
			}
		}
		return res;
	}

	public void newRow(int _typeRow) {
		setVisible(false);
		typeRow = _typeRow;
		if (typeRow == Constant.EIGHT_ROW) {
			setPosition(Constant.WIDTH_BALL * (idColumn + 0.5f), idRow * Constant.HEIGH_BALL);
		} else {
			setPosition(Constant.WIDTH_BALL * idColumn, idRow * Constant.HEIGH_BALL);
		}
		rootX = getX();
		rootY = getY();

	}

	/**
	 * Clears the visited marks and the eat list, then counts this ball's group; 3 or more
	 * same-coloured connected balls qualify, and arrayEatBall then holds that group.
	 */
	public boolean checkEatBall() {

		if (MyCaro.game.caroScreen.eggLayer != null && MyCaro.game.caroScreen.eggLayer.visible) {
			MyCaro.game.caroScreen.eggLayer.resetCheckConnect();
			MyCaro.game.caroScreen.eggLayer.arrayEatBall.clear();
		}

		if (countNearBall() >= 3) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the size of the same-coloured group reachable from this ball, itself included. A
	 * visited ball returns 0, so each ball counts once: for a chain A-B-C starting at A the total
	 * is 1+1+1 = 3.
	 */
	public int countNearBall() {
		if (isCheckConnect) {
			return 0;
		}

		if (MyCaro.game.caroScreen.eggLayer != null && MyCaro.game.caroScreen.eggLayer.visible) {
			MyCaro.game.caroScreen.eggLayer.arrayEatBall.add(this);
		}

		isCheckConnect = true;
		int res = 0;
		res += getCountNearBall(idRow, idColumn - 1);
		res += getCountNearBall(idRow, idColumn + 1);
		res += getCountNearBall(idRow - 1, idColumn);
		res += getCountNearBall(idRow + 1, idColumn);
		if (typeRow == Constant.EIGHT_ROW) {
			res += getCountNearBall(idRow - 1, idColumn + 1);
			res += getCountNearBall(idRow + 1, idColumn + 1);
		} else {
			res += getCountNearBall(idRow - 1, idColumn - 1);
			res += getCountNearBall(idRow + 1, idColumn - 1);
		}
		return res + 1;
	}

	public int getCountNearBall(int _idRow, int _idColumn) {
		int res = 0;
		if (MyCaro.game.caroScreen.eggLayer != null && MyCaro.game.caroScreen.eggLayer.visible) {
			Ball ballAdd = MyCaro.game.caroScreen.eggLayer.getBall(_idRow, _idColumn);
			if (ballAdd != null) {
				if (ballAdd.isVisible()) {
					if (ballAdd.idBall == idBall) {
						res = ballAdd.countNearBall();
					}
				}
			}
		}
		return res;
	}

	public void setId(int id) {
		idBall = id;
		this.setDrawable(new TextureRegionDrawable(MyCaro.game.eggTexture.bubble.get(id)));
	}

	public void runAction() {
		// countVibrate runs from 0 to 70 with one tween each, so a shake has 71 steps before the
		// ball snaps back to its rest position.
		if (countVibrate > 70) {
			isVibrate = false;
			countVibrate=0;
			setX(rootX);
			setY(rootY);
		} else {
			countVibrate++;
			int signal = 1;
			if (Math.random() > 0.5f) {
				signal = 1;
			} else {
				signal = -1;
			}
			// Each axis moves by up to 10% of the ball width, in a random direction.
			float x = rootX + (float) (Math.random() * Constant.WIDTH_BALL * 0.1f * signal);
			if (Math.random() > 0.5f) {
				signal = 1;
			} else {
				signal = -1;
			}
			float y = rootY + (float) (Math.random() * Constant.WIDTH_BALL * 0.1f * signal);
			isVibrate = true;
			// The callback fires when the tween completes, and it chains the next shake step.
			Tween.to(this, ActorAccessor.POS_XY, 50).target(x, y).start(MyCaro.game.tweenManger).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					runAction();
				}
			});
		}

	}

}
