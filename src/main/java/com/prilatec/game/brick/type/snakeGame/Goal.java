/*
 * Makes a blinking target cell: while visible, act flips state between 0 and 1 after each frame
 * seconds of accumulated time, and changeMap fills the goal's x, y cell only while state is 1.
 */
package com.prilatec.game.brick.type.snakeGame;

import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;

public class Goal
{
    public int x;
    public int y;
    public float countTime;
    public float frame = 0.05f;
    public boolean visible = true;
    public int state = 0;
    public Goal()
    {
        
    }
    public void act(float delta)
    {
        if (visible)
        {
            countTime+=delta;
            if (countTime>=frame)
            {
                countTime=0;
                state = 1-state;
            }
        }
    }
    public void changeMap()
    {
        if (state!=0)
            GlobalData.data[this.y][this.x] = TypeCell.CELL;
    }
}
