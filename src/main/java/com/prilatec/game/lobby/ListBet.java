/*
 * Runs a horizontal, wrap-around carousel with one BetButton per ConfigModel.bet entry, all
 * attached to the lobby root. updateCenter lays the buttons out around the chosen index, updatePos
 * scrolls them, fades them by their distance from the centre and brings hidden neighbours in at
 * the edges, and update moves them each frame. Motion has two phases. First a decelerating fling
 * runs in NORMAL. Once its speed drops below 1, chooseCenter picks the nearest button and moves at
 * constant speed in TO_CENTER until checkEnd snaps that button into place.
 */
package com.prilatec.game.lobby;

import com.prilatec.game.data.ConfigModel;

public class ListBet {

	public static int TO_CENTER = 1;
	public static int NORMAL = 0;

	private BetButton[] arrayBet;
	private float velocity;
	private float accleration;
	private float width;
	private float posY;
	private float padX;
	private int choose;
	private int state;
	private float height;

	public ListBet() {

	}

	/**
	 * Must run before any other method, since they all read arrayBet. At least one bet is needed
	 * because the row height comes from button 0. The first choice is the middle index, so 5 bets
	 * give 2.
	 */
	public void init(float width, float height, LobbyLayer ground) {
		arrayBet = new BetButton[ConfigModel.bet.length];
		padX = width * .1f;

		posY = height * .45f;
		this.width = width;

		for (int i = 0; i < ConfigModel.bet.length; i++) {

			arrayBet[i] = new BetButton(i, this);
			arrayBet[i].addToParent(ground.getRoot());
		}

		this.height = arrayBet[0].getHeight();

		choose = ConfigModel.bet.length / 2;

		updateCenter();
	}

	public float getPosY() {
		return posY;
	}

	public float getHeight() {
		return height;
	}

	// thay doi vi tri cua list
	public void updatePos(float changeX) {

		// Buttons whose left edge leaves the range 0 to width are hidden; the rest get an alpha
		// from where their centre sits.
		for (int i = 0; i < ConfigModel.bet.length; i++) {

			if (!arrayBet[i].getVisible()) {

			} else {
				arrayBet[i].setPos(arrayBet[i].getX() + changeX, posY);
				if (arrayBet[i].getX() > width) {
					arrayBet[i].setVisible(false);
				} else if (arrayBet[i].getX() < 0) {
					arrayBet[i].setVisible(false);
				} else {
					arrayBet[i].updateAlpha(getAlpha(arrayBet[i].getX()
							+ arrayBet[i].getWidth() / 2));
				}
			}
		}

		// Reveals at most one hidden neighbour on the left per call: right is index i-1, wrapping
		// to the last, placed padX to the left of the first visible button that has room.
		for (int i = 0; i < ConfigModel.bet.length; i++) {

			if (!arrayBet[i].getVisible()) {
				continue;
			} else {
				int right;
				if (i - 1 >= 0) {
					right = i - 1;
				} else {
					right = arrayBet.length - 1;
				}

				if (!arrayBet[right].getVisible()
						&& arrayBet[i].getX() - padX > 0) {
					arrayBet[right].setVisible(true);
					arrayBet[right].setPos(arrayBet[i].getX() - padX
							- arrayBet[right].getWidth(), posY);
					arrayBet[right]
							.updateAlpha(getAlpha(arrayBet[right].getX()
									+ arrayBet[right].getWidth() / 2));
					break;
				}
			}
		}

		// Mirror of the pass above for the right side: left is index i+1, wrapping to 0, placed
		// padX after the first visible button whose right edge leaves room.
		for (int i = 0; i < ConfigModel.bet.length; i++) {

			if (!arrayBet[i].getVisible()) {
				continue;
			} else {
				int left;

				if (i + 1 < arrayBet.length) {
					left = i + 1;
				} else {
					left = 0;
				}

				if (!arrayBet[left].getVisible()
						&& arrayBet[i].getX() + padX + arrayBet[i].getWidth() < width) {
					arrayBet[left].setVisible(true);
					arrayBet[left].setPos(arrayBet[i].getX() + padX
							+ arrayBet[i].getWidth(), posY);
					arrayBet[left].updateAlpha(getAlpha(arrayBet[left].getX()
							+ arrayBet[left].getWidth() / 2));
					break;
				}
			}
		}

	}

	// update moi frame
	public void update(float time) {
		// Velocity is pixels per call, and only its decay uses time. During TO_CENTER accleration
		// is zero, so the speed stays constant until checkEnd stops it.
		if (velocity != 0) {

			if (velocity < 0) {
				velocity += accleration * time;
				if (state == NORMAL) {
					if (Math.abs(velocity) < 1)
						chooseCenter();
				} else {
					checkEnd();
				}
				updatePos(velocity);
			} else {
				velocity -= accleration * time;
				if (state == NORMAL) {
					if (Math.abs(velocity) < 1)
						chooseCenter();
				} else {
					checkEnd();
				}
				updatePos(velocity);
			}

		}
	}

	// touch them van toc
	public void setVelocity(float velocity) {
		// Ignored while the list is still moving. Decay is 1% of the width per second: with width
		// 800, a fling at 16 falls below 1 after about 1.9 s.
		if (this.velocity == 0) {
			this.velocity = velocity;
			accleration = width * .01f;
		}
	}

	public float getAlpha(float posX) {
		// Alpha falls linearly from 1 at the centre: with width 800 it is 1 at x 400 and 280/680,
		// about 0.41, at either edge.
		float dis = Math.abs(posX - width / 2);
		dis = width * .85f - dis;
		float result = dis / (width * .85f);
		return result;
	}

	// stop item
	public void reset() {
		velocity = 0;
	}

	public float getVelocity() {
		return velocity;
	}

	// get item chon by toa do
	public void chooseCenter() {
		// distance is signed, and a positive value means the button sits left of centre, so the
		// velocity moves right: a centre at 350 on width 800 gives +5 per call. Ties keep the
		// lower index. With nothing visible, choose keeps its value and the speed is width/10.
		float minDistance = width;
		for (int i = 0; i < arrayBet.length; i++) {
			// get distance to center of item's image
			if (arrayBet[i].getVisible()) {
				float distance = width / 2 - arrayBet[i].getX()
						- arrayBet[i].getWidth() / 2;
				if (Math.abs(distance) < Math.abs(minDistance)) {
					minDistance = distance;

					choose = i;
				}
			} else {
				continue;
			}

		}

		velocity = (minDistance > 0 ? 1 : -1) * (Math.abs(minDistance) / 10);
		accleration = 0;
		state = TO_CENTER;

	}

	// kiem tra dieu kien neu position cua item vuot qua giua rong hon
	// thi lay lai gia tri default position
	public boolean checkEnd() {
		boolean isEnd = false;

		// The product turns positive once the chosen centre has crossed the middle in the
		// direction of travel: velocity +5 with centre 405 on width 800 gives 25, which ends the
		// move.
		if ((arrayBet[choose].getX() + arrayBet[choose].getWidth() / 2 - width / 2)
				* velocity > 0) {
			state = NORMAL;
			updateCenter();
			velocity = 0;
			isEnd = true;
		}
		return isEnd;
	}

	public void updateCenter() {
		for (int i = 0; i < ConfigModel.bet.length; i++) {
			arrayBet[i].setVisible(false);
		}
		// Fills to the right and then to the left of the chosen button, with padX gaps, until past
		// each edge. Indices wrap modulo the bet count, and updatePos(0) then hides overflow and
		// sets alphas.
		arrayBet[choose].setPos(width * .5f - arrayBet[choose].getWidth() * .5f,
				posY);
		arrayBet[choose].setVisible(true);
		float currentX = arrayBet[choose].getX() + arrayBet[choose].getWidth()
				+ padX;
		int currentIndex = choose + 1;
		while (!(currentX > width)) {
			int index = (ConfigModel.bet.length + currentIndex)
					% ConfigModel.bet.length;
			arrayBet[index].setPos(currentX, posY);
			currentX = arrayBet[index].getX() + arrayBet[index].getWidth()
					+ padX;
			arrayBet[index].setVisible(true);
			currentIndex++;
		}

		currentX = arrayBet[choose].getX() - padX;
		currentIndex = choose - 1;
		while (!(currentX < 0)) {
			int index = (ConfigModel.bet.length + currentIndex)
					% ConfigModel.bet.length;
			arrayBet[index].setPos(currentX - arrayBet[index].getWidth(), posY);
			currentX = arrayBet[index].getX() - padX;
			arrayBet[index].setVisible(true);
			currentIndex--;
		}
		updatePos(0);
	}
}
