/*
 * Runs the racing game on the 20x10 grid: each tick scrolls the two side walls and the rival cars
 * down by one row, may spawn a new car, then redraws everything and tests for a crash. Time is
 * counted in act; a tick fires when countTime passes frame scaled by rate and speed, and holding
 * the fast keys shrinks rate to speed ticks up. After a crash the die animation plays for two
 * seconds, then newGame restarts the round or actEnd takes over once countEnd reaches 3. Cars and
 * wall bricks are fixed pools that are reused, never reallocated.
 */
package com.prilatec.game.brick.type.raceGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.common.Die;
import com.prilatec.game.common.Log;

public class RaceGame extends BaseGameLayer {
    public float soundFast;

    public float rate; //ty le thoi gian
    public float frame;

    public float countTimePress;

    public MyCar myCar;
    public Die die;

    public Car arrayCar1[];
    public Car arrayCar2[];

    public BrickSide arrayBrickSide1[];
    public BrickSide arrayBrickSide2[];

    int numBrick;

    int last = 0; //cai cuoi cung vi dang chay juy
    public float countGen;


    public RaceGame(float w, float h) {
        super(w, h);
        rate = 1f;
        frame = 0.2f; //0,2 giay no moi rot xuong 1 o
        soundFast = 0;
        numBrick = 7;
        // The seven bricks are three rows apart and each draws two rows, so every wall shows a
        // one-row gap between bricks; they start at rows 19, 22, ..., 37.
        arrayBrickSide1 = new BrickSide[numBrick]; // *3 = 21
        arrayBrickSide2 = new BrickSide[numBrick];
        for (int i = 0; i < numBrick; i++) {
            arrayBrickSide1[i] = new BrickSide();
            arrayBrickSide1[i].y = 19 + i * 3;
            arrayBrickSide1[i].x = 0;

            arrayBrickSide2[i] = new BrickSide();
            arrayBrickSide2[i].y = 19 + i * 3;
            arrayBrickSide2[i].x = 9;
        }
        // last indexes the topmost brick, which is where a recycled brick is placed above.
        last = numBrick - 1; //vi dang chay juy nen the nay

        arrayCar1 = new Car[5];
        arrayCar2 = new Car[5];
        for (int i = 0; i < arrayCar1.length; i++) {
            arrayCar1[i] = new Car();
            arrayCar2[i] = new Car();
            arrayCar1[i].x = 2;
            arrayCar2[i].x = 5;
            arrayCar1[i].y = 25;
            arrayCar2[i].y = 25;
            arrayCar2[i].visible = false;
            arrayCar1[i].visible = false;
        }
        myCar = new MyCar();
        myCar.x = 2;
        myCar.y = 0;
        GlobalData.state = GlobalData.GameState.PLAY;
        die = new Die();
        die.visible = false;
        // Starting at 8 makes the first car spawn within a tick or two instead of after a full
        // wait.
        countGen = 8;
    }

    public void genCar() {
        countGen++;
        // The threshold lies between 8 and 8 + 2(10 - level)/9 ticks; at level 1 it is 8 to 10, so
        // a car appears every 9 or 10 ticks, and at level 10 every 9 ticks.
        double aaa = Math.random() * 2.0 * (10 - GlobalData.level) / 9.0 + 8.0;
        if (countGen > aaa) {
            countGen = 0;
            if (Math.random() > 0.5) { //van fai random thuong neu random sau nay khong thay doi nhung xong game lai fai random thi co dien len. vay cu de the nay
                // The first idle car of the chosen lane is started; if all five are on the board,
                // nothing spawns.
                for (int i = 0; i < arrayCar1.length; i++) {
                    if (!arrayCar1[i].visible) {
                        arrayCar1[i].start();
                        break;
                    }
                }
            } else {
                for (int i = 0; i < arrayCar2.length; i++) {
                    if (!arrayCar2[i].visible) {
                        arrayCar2[i].start();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        if (GlobalData.state == GlobalData.GameState.PAUSE) return;
        if (GlobalData.state == GlobalData.GameState.PLAY) {
            countTime += dt;
            checkKeyPress(dt);
            // With rate 1 and speed/3 + 1 equal to 1, a tick is 0.2 s; holding a fast key (rate
            // 0.2) makes it 0.04 s.
            if (countTime >= frame * MyCaro.game.caroScreen.raceGameLayer.rate / (GlobalData.speed / 3 + 1)) {
                countTime = 0;
                for (int i = 0; i < arrayBrickSide1.length; i++) {
                    arrayBrickSide1[i].moveDown();
                    arrayBrickSide2[i].moveDown();

                    if (arrayBrickSide1[i].y < 0) {  //julu tu tren xuong duoi
                        // A brick that leaves the bottom goes three rows above the current topmost
                        // one and becomes the new topmost, so the wall scrolls endlessly.
                        arrayBrickSide1[i].y = arrayBrickSide1[last].y + 3;
                        arrayBrickSide2[i].y = arrayBrickSide2[last].y + 3;
                        last = i;
                    }
                }

                for (int i = 0; i < arrayCar1.length; i++) {
                    arrayCar1[i].moveDown();
                    arrayCar2[i].moveDown();
                }
                genCar();
            }
            changeData();
            checkEnd();


        } else {
            die.act(dt);
            countTime += dt;
            // Two seconds after the crash, the round restarts while countEnd is below 3, otherwise
            // actEnd runs.
            if (countTime > 2) {
                Log.println("OCUNT END " + countEnd);
                if (countEnd < 3) {
                    newGame();
                } else {
                    actEnd(dt);
                }
            }

            changeData();
        }
    }

    public void checkKeyPress(float dt) {
        if (soundFast > 0) {
            soundFast -= dt;
        }
        if (MyCaro.game.caroScreen.brickLayer.checkRotate() || MyCaro.game.caroScreen.brickLayer.checkSouth()) {
            countTimePress += dt;
            // The key must be held over 0.05 s before fast mode starts, and the fast sound plays
            // at most every 0.13 s.
            if (countTimePress > 0.05f) {
                rate = 0.2f;
                if (soundFast <= 0) {
                    BrickSound.playMoveFast();
                    soundFast = 0.13f;
                }
            }
        } else {
            countTimePress = 0;
            rate = 1;
        }
    }

    public void checkEnd() {
        for (int i = 0; i < arrayCar1.length; i++) {
            if (arrayCar1[i].checkEnd(myCar)) {
                endGame();
                // Stopping at the first hit keeps endGame from running more than once per frame.
                break;
            }
            if (arrayCar2[i].checkEnd(myCar)) {
                endGame();
                break;
            }
        }
    }

    @Override
    public void endGame() {
        super.endGame();
        die.visible = true;
        myCar.visible = false;
        // The die appears where the player's car was, and the car is hidden so only the die is
        // drawn.
        die.x = myCar.x;
        die.y = myCar.y;
        BrickSound.playDie();
    }

    public void changeData() {
        // Every cell is cleared first, because the draw steps below only set cells and never erase
        // them.
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 10; j++) {
                GlobalData.data[i][j] = GlobalData.TypeCell.EMPTY;
            }
        }
        for (int i = 0; i < arrayBrickSide1.length; i++) {
            for (int j = 0; j < 2; j++) {
                int aa = arrayBrickSide1[i].y + j;
                if (aa >= 0 && aa < 20) {
                    GlobalData.data[aa][0] = GlobalData.TypeCell.CELL;
                }
            }
            for (int j = 0; j < 2; j++) {
                int aa = arrayBrickSide2[i].y + j;
                if (aa >= 0 && aa < 20) {
                    GlobalData.data[aa][9] = GlobalData.TypeCell.CELL;
                }
            }
        }

        for (int i = 0; i < arrayCar1.length; i++) {
            arrayCar1[i].changeMap();
            arrayCar2[i].changeMap();
        }
        myCar.changeMap();
        die.changeMap();
        changeEnd();
    }

    public void checkLeft() {
        myCar.checkLeft();
    }

    public void checkRight() {
        myCar.checkRight();
    }


    @Override
    public void newGame() {
        super.newGame();

        myCar.visible = true;
        die.visible = false;
        countTime = 0;
        countGen = 0;
        GlobalData.state = GlobalData.GameState.PLAY;
        for (int i = 0; i < arrayCar1.length; i++) {
            arrayCar1[i].y = 25;
            arrayCar2[i].y = 25;
            arrayCar2[i].visible = false;
            arrayCar1[i].visible = false;
            // The wall bricks keep their positions; only cars, timers and state are reset.
            countGen = 8;
        }
    }
}
