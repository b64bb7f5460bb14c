/*
 * A board square actor that draws itself as either the filled or the empty brick texture at its
 * position, as a square of side GlobalData.SIZE_CELL. Its type starts EMPTY and only changes
 * through setType.
 */
package com.prilatec.game.brick;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;

public class Cell extends Actor {
    private TypeCell type = TypeCell.EMPTY;

    public void draw(SpriteBatch batch) {
        // Only CELL gets the filled texture; every other type, which here means EMPTY, falls
        // through to the empty one.
        if (type == TypeCell.CELL) {
            batch.draw(MyCaro.game.brickTexture.cell,this.getX(),this.getY(),
                    GlobalData.SIZE_CELL, GlobalData.SIZE_CELL);
        } else {
            batch.draw(MyCaro.game.brickTexture.cell_empty,this.getX(),this.getY(),
                    GlobalData.SIZE_CELL, GlobalData.SIZE_CELL);
        }
    }

    public void setType(TypeCell type) {
        this.type = type;
    }

    public TypeCell getType() {
        return type;
    }


}
