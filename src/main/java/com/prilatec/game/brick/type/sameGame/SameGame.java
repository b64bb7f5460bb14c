/*
 * Runs a shape-matching game: three shapes fall in columns 1, 4 and 7, and the player has three
 * shapes in the same columns near the bottom. When every player shape equals the falling one above
 * it, checkShot fires all three upward. When the first one arrives, genNew rerolls every shape and
 * puts them back in place. act moves each falling shape and each player shape per frame, then
 * changeData redraws the grid; a falling shape reaching the player's rows ends the game.
 */
package com.prilatec.game.brick.type.sameGame;

import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.common.Die;

public class SameGame extends BaseGameLayer {

    public Die die;

    /**
     * Index i of arrayEntity and myEntity share a column, and checkShot compares them pair by
     * pair.
     */
    public Entity arrayEntity[];
    public MyEntity myEntity[];
    int numBrick;

    int last = 0; //cai cuoi cung vi dang chay juy

    public int startY;

    public int heightLayer;

    public SameGame(float w, float h) {
        super(w, h);
        GlobalData.state = GlobalData.GameState.PLAY;
        die = new Die();
        die.visible = false;
        arrayEntity = new Entity[3];
        for (int i = 0; i < arrayEntity.length; i++) {
            arrayEntity[i] = new Entity();
            arrayEntity[i].y = 17;
            if (i == 0) {
                arrayEntity[i].x = 1;
            } else if (i == 1) {
                arrayEntity[i].x = 4;
            } else {
                arrayEntity[i].x = 7;
            }

        }
        myEntity = new MyEntity[3];
        for (int i = 0; i < myEntity.length; i++) {
            myEntity[i] = new MyEntity(i);
            if (i == 0) {
                myEntity[i].x = 1;
            } else if (i == 1) {
                myEntity[i].x = 4;
            } else {
                myEntity[i].x = 7;
            }
        }
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        if (GlobalData.state == GlobalData.GameState.PAUSE) return;
        if (GlobalData.state == GlobalData.GameState.PLAY) {
            for (int i = 0; i < arrayEntity.length; i++) {
                arrayEntity[i].act(dt);
                myEntity[i].act(dt);
            }
            changeData();
        } else {
            actEnd(dt);
            changeData();
        }
    }

    @Override
    public void endGame() {
        super.endGame();
    }

    public void changeData() {
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 10; j++) {
                GlobalData.data[i][j] = GlobalData.TypeCell.EMPTY;
            }
        }

        for (int i = 0; i < arrayEntity.length; i++) {
            arrayEntity[i].changeMap();
            myEntity[i].changeMap();
        }
        changeEnd();
    }

    public void genNew() {
        // The player's rows start at level - 1, so at level 3 the player shapes sit at y = 2; the
        // falling shapes restart at y = 17.
        startY = GlobalData.level - 1;
        for (int i = 0; i < arrayEntity.length; i++) {
            arrayEntity[i].randState();
            myEntity[i].randState();
            myEntity[i].y = startY;
            arrayEntity[i].y = 17;
        }
    }


    public void checkShot() {
        // No new shot while one is still flying, which myEntity[0].effect marks.
        if (GlobalData.state != GlobalData.GameState.PLAY || myEntity[0].effect) return;
        for (int i = 0; i < arrayEntity.length; i++) {
            // One mismatched column cancels the shot, so the shapes must match in every column.
            if (arrayEntity[i].state != myEntity[i].state) {
                return;
            }
        }
        for (int i = 0; i < myEntity.length; i++) {
            // Each matched column adds 10, so a full shot scores 30 and plays the sound three
            // times.
            myEntity[i].effect = true;
            GlobalData.addScore(10);
            BrickSound.playEatFull();

        }
    }

    @Override
    public void newGame() {
        super.newGame();
        // genNew places the player shapes at startY; before this they sit at the default y of 0.
        genNew();
    }
}
