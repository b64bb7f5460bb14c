/*
 * Moves a snake on the 10-by-20 grid in GlobalData.data. arrayPoint lists the segments head first,
 * and x, y track the head. Each act call steps on a timer, blinks the head, reads held keys from
 * the brick layer and then checks for death. Every step goes through genAction: there checkEat may
 * grow the snake onto the goal, and otherwise saveWay shifts the body before the head moves.
 */
package com.prilatec.game.brick.type.snakeGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.logic.Point;
import com.prilatec.game.common.Log;

import java.util.ArrayList;

public class Snake
{
    public float frame = 1;
    public float countTime;
    public boolean visible;
    public Direct state;
    public ArrayList<Point> arrayPoint = new ArrayList<Point>();
    private float countAction;
    public int stateHead=0;
    public float frameHead=0.1f;
    public float countHead;
    public Snake()
    {
        
        newGame();
    }
    /**
     * Builds three segments in column 0 heading SOUTH. SOUTH lowers y, so the head at y 15 (13 on
     * level 8) moves away from the body at y+1 and y+2.
     */
    public void newGame()
    {
        arrayPoint.clear();
        if (GlobalData.level!=8)
        {
            x = 0;
            y = 15;            
        }
        else
        {
            x = 0;
            y = 13;
        }
        for (int i =0;i<3;i++)
        {
            Point temp = new Point(x, y+i);
            arrayPoint.add(temp);
        }
        state = Direct.SOUTH;
        visible = true;
    }
    public int x;
    public int y;
    public void act(float delta)
    {
        if (visible)
        {
            countTime+=delta;
            // The step interval is frame divided by speed/3+1, so when that divisor is 3 the snake
            // steps every third of a second.
            if (countTime>=frame/(GlobalData.speed/3+1))
            {
                countTime = 0;
                genAction();
            }
            // The head blinks on its own 0.1 s clock, and changeMap draws the head only when
            // stateHead is 1.
            countHead+=delta;
            if (countHead>=frameHead)
            {
                countHead = 0;
                stateHead = 1-stateHead;
            }
            checkAction(delta);
            checkEnd();
        }
    }
    /**
     * NORTH raises y and SOUTH lowers it. When the next cell holds the goal, checkEat has already
     * added the new head, so the shift is skipped and the tail stays, which adds one segment.
     */
    private void genAction()
    {
        switch(state)
        {
            case NORTH:
                if (!checkEat(x, y+1))
                {
                    saveWay();
                    arrayPoint.get(0).y = y+1;
                    y++;
                }
                break;
            case SOUTH:
                if (!checkEat(x, y-1))
                {
                    saveWay();
                    arrayPoint.get(0).y = y-1;
                    y--;
                }
                break;
            case RIGHT:
                if (!checkEat(x+1, y))
                {
                    saveWay();
                    arrayPoint.get(0).x = x+1;
                    x++;
                }
                break;
            case LEFT:
                if (!checkEat(x-1, y))
                {
                    saveWay();
                    arrayPoint.get(0).x = x-1;
                    x--;
                }
                break;
        }
        // Timed steps and key-driven steps both restart both clocks.
        countAction = 0;
        countTime = 0;
    }
    /**
     * The head is drawn only while it is on the board, because after a step off the edge its x, y
     * would index outside the grid.
     */
    public void changeMap()
    {
        for (int i = 0;i<arrayPoint.size();i++)
        {
            if (i==0)
            {
                if (x>=0&&x<=9&&y>=0&&y<=19&&stateHead==1)
                    GlobalData.data[this.arrayPoint.get(i).y][this.arrayPoint.get(i).x] = TypeCell.CELL;  
            }
            else
                GlobalData.data[this.arrayPoint.get(i).y][this.arrayPoint.get(i).x] = TypeCell.CELL;                
        }
    }
    /**
     * Repeats held keys: a key must be held for more than 0.2 s while firstPress is true, or more
     * than 0.1 s otherwise, before it turns the snake and steps. Keys are tried in the order left,
     * right, north, south. countAction is shared, so each held key adds delta again in the same
     * frame.
     */
    public void checkAction(float delta)
    {
        BrickLayer temp = MyCaro.game.caroScreen.brickLayer;        
        if (!temp.checkLeft()&&!temp.checkRight()&&!temp.checkNorth()&&!temp.checkSouth())
        {
            firstPress = true;
        }
        if (temp.checkLeft())
        {
            countAction+=delta;
            if ((firstPress&&countAction>0.2f)||(!firstPress&&countAction>0.1f))
            {
                moveLeft();
                return;
            }
        }
        if (temp.checkRight())
        {
            countAction+=delta;
            if ((firstPress&&countAction>0.2f)||(!firstPress&&countAction>0.1f))
            {
                moveRight();
                return;
            }
        }
        if (temp.checkNorth())
        {
            countAction+=delta;
            if ((firstPress&&countAction>0.2f)||(!firstPress&&countAction>0.1f))
            {
                moveNorth();
                return;
            }
        }
        if (temp.checkSouth())
        {
            countAction+=delta;
            if ((firstPress&&countAction>0.2f)||(!firstPress&&countAction>0.1f))
            {
                moveSouth();
                return;
            }
        }
    }
    /**
     * Runs from the tail down to index 1, so each segment takes its predecessor's position before
     * that position is overwritten; the caller moves index 0.
     */
    public void saveWay()
    {
        for (int i = arrayPoint.size()-1;i>0;i--)
        {
            arrayPoint.get(i).x = arrayPoint.get(i-1).x;
            arrayPoint.get(i).y = arrayPoint.get(i-1).y;
        }
    }
    public boolean firstPress = true;
    /**
     * Each move method ignores input outside PLAY and any turn that would reverse into the body;
     * otherwise it turns and steps at once.
     */
    public void moveLeft()
    {
        if (GlobalData.state != GameState.PLAY)
            return;
        if (state==Direct.RIGHT)
            return;
        state = Direct.LEFT;
        genAction();
    }
    public void moveRight()
    {
        if (GlobalData.state != GameState.PLAY)
            return;
        if (state==Direct.LEFT)
            return;
        state = Direct.RIGHT;
        genAction();
    }
    public void moveNorth()
    {
        if (GlobalData.state != GameState.PLAY)
            return;
        if (state==Direct.SOUTH)
            return;
        state = Direct.NORTH;
        genAction();
    }
    public void moveSouth()
    {
        if (GlobalData.state != GameState.PLAY)
            return;
        if (state==Direct.NORTH)
            return;
        state = Direct.SOUTH;
        genAction();
    }
    
    /**
     * Eating inserts the goal cell as the new head and keeps the tail, then places a new goal and
     * adds 10 points. Returning true tells genAction not to move the snake a second time.
     */
    public boolean checkEat(int tempX, int tempY)
    {
        SnakeGame temp = MyCaro.game.caroScreen.snakeGameLayer;
        if (temp.goal.x ==tempX && temp.goal.y == tempY)
        {
            Point temp1 = new Point(tempX,tempY);
            this.x = tempX;
            this.y = tempY;
            temp1.x = this.x;
            temp1.y  =this.y;
            this.arrayPoint.add(0, temp1);
            System.out.println("EAT ");
            BrickSound.playMoveGun();
            temp.genGoal();
            GlobalData.addScore(10);
            // Starting from three segments, the eleventh goal makes 14. Below level 9 that
            // advances the level and restarts the layer, which resets the snake.
            if (arrayPoint.size()>13&&GlobalData.level<9)
            {
                GlobalData.level++;                
                MyCaro.game.caroScreen.brickLayer.updateLevel();
                temp.newGame();
            }
            return true;
        }
        return false;
    }
    public boolean checkInSnake(int x, int y)
    {
        for (int i = 0;i<arrayPoint.size();i++)
        {
            if (arrayPoint.get(i).x==x&&arrayPoint.get(i).y==y)
                return true;            
        }
        return false;
    }
    /**
     * Only during PLAY, the game ends when the head leaves the board, lands on a body segment
     * (checked from index 1, so the head does not match itself) or lands on a wall. The bounds
     * test comes first because checkInMap indexes the map with x, y directly.
     */
    public void checkEnd()
    {        
            if (GlobalData.state==GameState.PLAY)
            {
                if (x<0||x>9||y<0||y>19)
                {
                    Log.println("LDJL 2");
                    MyCaro.game.caroScreen.snakeGameLayer.endGame();
                    return;
                }
                for (int i = 1;i<this.arrayPoint.size();i++)
                {
                    if (arrayPoint.get(i).x==x&&arrayPoint.get(i).y==y)
                    {
                        Log.println("LDJL 1");
                        MyCaro.game.caroScreen.snakeGameLayer.endGame();
                        return;
                    }    
                }
                if (MyCaro.game.caroScreen.snakeGameLayer.checkInMap(x, y))
                {
                    Log.println("LDJL ");
                    MyCaro.game.caroScreen.snakeGameLayer.endGame();
                }
            }
    }
}
