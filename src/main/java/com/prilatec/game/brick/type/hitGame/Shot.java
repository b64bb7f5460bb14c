/*
 * Moves a shot diagonally one cell at a time on the 10-by-20 hit-game grid. It bounces off
 * obstacles, the side walls, the top row and the gun, and ends the game when the shot reaches row
 * 0. act gathers frame time, and once a step is due it runs the collision checks before stepping.
 * Those checks only rewrite the two heading fields, so a bounce takes effect on the same step.
 * Collision data is read through the hit-game layer reached from MyCaro.game, and changeMap paints
 * the current cell into GlobalData.data.
 */
package com.prilatec.game.brick.type.hitGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.Point;
import com.prilatec.game.common.Log;

public class Shot {
	/**
	 * Base seconds per step. act divides it by GlobalData.speed / 3 + 1, so speed 6 gives 0.15 / 3
	 * = 0.05 s.
	 */
	public float frame = 6 / 40f;
	/**
	 * Current diagonal heading. While stateVertical is null, act leaves the shot still, and
	 * newGame clears both fields, so a heading must be set to launch it. A null horizontal heading
	 * moves right.
	 */
	public Direct stateVertical = null, stateHorizontal = null;
	public int x, y;
	/**
	 * Time gathered since the last step; each step resets it to 0.
	 */
	public float countTime;
	/**
	 * Cleared once the shot leaves the grid, after which act and changeMap do nothing.
	 */
	public boolean visible = true;
	
	public Shot() {
		super();
		newGame();
	}
	
	
	/**
	 * Puts the shot at column 5, row 1, with no heading; countTime is left as it was.
	 */
	public void newGame() {
		this.visible = true;
		x = 5;
		y = 1;
		stateHorizontal = null;
		stateVertical = null;
		
	}
	
	public void act(float delta) {
		if (!visible) return;
		if (this.stateVertical != null) {
			countTime += delta;
			
			// Collision checks run first and only change the heading, so the step below already
			// uses the bounced direction.
			if (countTime >= frame / (GlobalData.speed / 3 + 1)) {
				checkHitObstacle();
				checkHitGun();
				checkEnd();
				
			}
			
			// This repeats the test above because the checks leave countTime alone. The step moves
			// one cell diagonally, and NORTH means y grows.
			if (countTime >= frame / (GlobalData.speed / 3 + 1)) {
				countTime = 0;
				if (stateHorizontal == Direct.LEFT) x--;
				else x++;
				if (stateVertical == Direct.NORTH) y++;
				else y--;
			}
			
			// Past any edge the shot is hidden rather than clamped.
			if (x < 0 || x > 9 || y < 0 || y > 19) {
				visible = false;
			}
			
		}
		
	}
	
	public void changeMap() {
		// The bounds guard keeps the row-major index data[y][x] inside 20 rows by 10 columns.
		if (visible && x >= 0 && x <= 9 && y >= 0 && y <= 19) GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
	}

	/**
	 * Any heading other than LEFT, null included, becomes LEFT.
	 */
	public void reverseHorizontal() {
		if (stateHorizontal == Direct.LEFT) setHorizontal(Direct.RIGHT);
		else setHorizontal(Direct.LEFT);
	}

	/**
	 * Any heading other than NORTH, null included, becomes NORTH.
	 */
	public void reverseVertical() {
		if (stateVertical == Direct.NORTH) setVertical(Direct.SOUTH);
		else setVertical(Direct.NORTH);
	}
	
	/**
	 * Flips only when the shot sits in a side column and is still heading into that wall.
	 */
	public void checkReverseHorizontal() {
		if (x == 0 && stateHorizontal == Direct.LEFT || x == 9 && stateHorizontal == Direct.RIGHT) reverseHorizontal();
	}
	
	public void checkReverseVertical() {
		if (y == 0) {
			MyCaro.game.caroScreen.hitGameLayer.endGame();
		} else if (y == 1 && stateVertical == Direct.SOUTH && MyCaro.game.caroScreen.hitGameLayer.myGun.checkHit(x)
				|| y == 19 && stateVertical == Direct.NORTH) reverseHorizontal();
	}

	/**
	 * Acts only when the shot reaches row 1 while falling. Over the gun it turns north and keeps
	 * its horizontal heading, unless it is pinned at a side wall.
	 */
	public void checkHitGun() {
		HitGame l = MyCaro.game.caroScreen.hitGameLayer;
		
		if (y == 1 && stateVertical == Direct.SOUTH) {
			if (l.myGun.checkHit(x)) {
				if (stateHorizontal == Direct.LEFT) {
					if (x == 0) {
						setHorizontal(Direct.RIGHT);
					} else {
						setHorizontal(Direct.LEFT);
					}
				} else {
					if (x == 9) {
						setHorizontal(Direct.LEFT);
					} else {
						setHorizontal(Direct.RIGHT);
					}
				}
				setVertical(Direct.NORTH);
				System.out.println("HIT GUN ");
				
				ChessSound.playMove();
			} else {
				// When checkHit rejects the column, a shot moving left at gun.x + 4, or right at
				// gun.x - 1, still rebounds. With gun.x 3 and a left-moving shot at x 7, it turns
				// right and north.
				if (stateHorizontal == Direct.LEFT) {
					if (x == l.myGun.x + 4) {
						setHorizontal(x == 9 ? Direct.LEFT : Direct.RIGHT);
						setVertical(Direct.NORTH);
						ChessSound.playMove();
					}
					
				} else {
					if (x == l.myGun.x - 1) {
						setHorizontal(x == 0 ? Direct.RIGHT : Direct.LEFT);
						setVertical(Direct.NORTH);
						ChessSound.playMove();
					}
					
				}
				
				
			}
		}
	}

	/**
	 * Row 0 lies below row 1, where the gun is checked, so reaching it ends the round through the
	 * layer.
	 */
	public void checkEnd() {
		if (y == 0) {
			MyCaro.game.caroScreen.hitGameLayer.endGame();
		}
	}

	/**
	 * Logs only when the heading really changes, then stores it.
	 */
	public void setVertical(Direct d) {
		if (stateVertical != d) {
			System.out.println("DLJ " +  stateVertical);
		}
		stateVertical = d;
	}
	
	public void setHorizontal(Direct d) {
		stateHorizontal = d;
	}

	/**
	 * Picks a bounce from three probes around the current cell. border is the cell one row ahead
	 * vertically, side is the cell one column ahead horizontally, and corner means standing at the
	 * side wall in the heading's direction. Each of the four headings maps these to a new heading;
	 * the step itself happens later in act.
	 */
	public void checkHitObstacle() {
		HitGame l = MyCaro.game.caroScreen.hitGameLayer;
		Obstacle o = l.obstacle;
		Point p = new Point();
		boolean border, corner, side;
		
		if (stateHorizontal == Direct.LEFT) {
			if (stateVertical == Direct.NORTH) {
				p.x = x;
				p.y = y + 1;
				border = o.checkHit(p);
				// When heading north, reaching row 19 also counts as a border, which makes the top
				// row bounce the shot down.
				border = border || y == 20;
				
				p.x = x - 1;
				p.y = y;
				side = o.checkHit(p);
				
				corner = x == 0;
				border = border || y == 19;
				// Blocked ahead vertically: the shot turns south. It also turns right if the side
				// or wall is blocked, or if the cell at (x-1, y-1) is filled. Example: at (3,10)
				// with (3,11) filled and (2,10) and (2,9) empty, it turns south and keeps moving
				// left.
				if (border) {
					if (side || corner) {
						setVertical(Direct.SOUTH);
						setHorizontal(Direct.RIGHT);
						ChessSound.playMove();
					} else {
						p.x = x - 1;
						p.y = y - 1;
						if (o.checkHit(p)) {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						}
					} 
				} else {
					// Open ahead vertically: a blocked side only turns the shot right. At the wall
					// it turns right, and also south if (x+1, y+1) is filled.
					if (side) {
						Log.println("LJD 4");
						setVertical(Direct.NORTH);
						setHorizontal(Direct.RIGHT);
						ChessSound.playMove();
					} else if (corner) {
						p.x = x + 1;
						p.y = y + 1;
						if (o.checkHit(p)) {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						}
					} else {
						// Only the diagonal cell ahead is filled, so the shot reverses both ways.
						p.x = x - 1;
						p.y = y + 1;
						if (o.checkHit(p)) {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						}
						
					}
				}
			} else {
				// Falling left mirrors the north case with the row offsets negated. Row 0 is not
				// treated as a border here; checkEnd handles it.
				p.x = x;
				p.y = y - 1;
				border = o.checkHit(p);	
				
				p.x = x - 1;
				p.y = y;
				side = o.checkHit(p);
				
				corner = x == 0;
				
				if (border) {
					if (side || corner) {
						setVertical(Direct.NORTH);
						Log.println("LJD 1");
						setHorizontal(Direct.RIGHT);
						ChessSound.playMove();
					} else {
						p.x = x - 1;
						p.y = y + 1;
						if (o.checkHit(p)) {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						} 
					}
				} else {
					if (side) {
						setVertical(Direct.SOUTH);
						setHorizontal(Direct.RIGHT);
						ChessSound.playMove();
					} else if (corner) {
						p.x = x + 1;
						p.y = y - 1;
						if (o.checkHit(p)) {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						}
					} else {
						p.x = x - 1;
						p.y = y - 1;
						if (o.checkHit(p)) {
							Log.println("LJD 3");
							setVertical(Direct.NORTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						}
						
					}
				}
			}
		} else {
			// Heading right mirrors the left branch with the column offsets negated and column 9
			// as the wall.
			if (stateVertical == Direct.NORTH) {
				p.x = x;
				p.y = y + 1;
				border = o.checkHit(p);
				border = border || y == 20;
				
				p.x = x + 1;
				p.y = y;
				side = o.checkHit(p);
				
				corner = x == 9;
				border = border || y == 19;
				if (border) {
					if (side || corner) {
						setVertical(Direct.SOUTH);
						setHorizontal(Direct.LEFT);
						ChessSound.playMove();
					} else {
						p.x = x + 1;
						p.y = y - 1;
						if (o.checkHit(p)) {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						}
					} 
				} else {
					if (side) {
						Log.println("LJD 5");
						setVertical(Direct.NORTH);
						setHorizontal(Direct.LEFT);
						ChessSound.playMove();
					} else if (corner) {
						p.x = x - 1;
						p.y = y + 1;
						if (o.checkHit(p)) {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						}
					} else {
						p.x = x + 1;
						p.y = y + 1;
						if (o.checkHit(p)) {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						}
						
					}
				}
			} else {
				p.x = x;
				p.y = y - 1;
				border = o.checkHit(p);
				
				p.x = x + 1;
				p.y = y;
				side = o.checkHit(p);
				
				corner = x == 9;
				if (border) {
					if (side || corner) {
						Log.println("LJD 6");
						setVertical(Direct.NORTH);
						setHorizontal(Direct.LEFT);
						ChessSound.playMove();
					} else {
						p.x = x + 1;
						p.y = y + 1;
						if (o.checkHit(p)) {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.RIGHT);
							ChessSound.playMove();
						} 
					}
				} else {
					if (side) {
						setVertical(Direct.SOUTH);
						setHorizontal(Direct.LEFT);
					} else if (corner) {
						p.x = x - 1;
						p.y = y - 1;
						if (o.checkHit(p)) {
							setVertical(Direct.NORTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						} else {
							setVertical(Direct.SOUTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						}
					} else {
						p.x = x + 1;
						p.y = y - 1;
						if (o.checkHit(p)) {
							Log.println("LJD 8");
							setVertical(Direct.NORTH);
							setHorizontal(Direct.LEFT);
							ChessSound.playMove();
						}
						
					}
				}
			}
			
		}		
	}
	
}
