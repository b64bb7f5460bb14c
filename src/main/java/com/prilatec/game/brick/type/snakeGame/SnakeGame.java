/*
 * Runs the snake game on the shared 20-by-10 cell grid. Each frame in PLAY it advances the goal
 * and the snake, then redraws the whole grid from the level map plus every sprite. Once a
 * collision calls endGame, the die animation plays. After two seconds the layer either starts a
 * new round or hands over to actEnd, depending on countEnd from the base layer.
 */
package com.prilatec.game.brick.type.snakeGame;

import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.logic.ReadData;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.common.Die;

public class SnakeGame extends BaseGameLayer
{
    public Goal goal;
    public Snake snake;
    public Die die;  
    int numBrick;
    public SnakeGame(float width, float height)
    {
        super(width, height);
        GlobalData.state = GameState.PLAY;
        goal = new Goal();
        goal.x = 5;
        goal.y = 10;
        snake = new Snake();
        die  = new Die();
        die.visible = false;
        ReadData.loadDataMap(GlobalData.levelType);
    }
    int last = 0;
    @Override
    public void act(float delta)
    {
        super.act(delta);
        if (GlobalData.state == GameState.PAUSE)
            return;
        if (GlobalData.state==GameState.PLAY)
        {
            goal.act(delta);
            snake.act(delta);            
            changeData();
        }
        else
        {
            goal.act(delta);
            snake.act(delta);            
            die.act(delta);
            countTime+=delta;
            if (countTime>2)
            {
                if (countEnd<3)
                    newGame();
                else
                    actEnd(delta);
            }
            changeData();
        }
    }
    /**
     * Hides the snake and shows the die sprite at the head's last position.
     */
    @Override
    public void endGame()
    {
        super.endGame();
        die.visible = true;
        snake.visible = false;
        BrickSound.playDie();
        die.setPos(snake.x, snake.y);
    }
    /**
     * Rebuilds the grid from scratch each frame, clearing it first so moved sprites leave no
     * trail. Walls come from ReadData.map for the current level type and level.
     */
    public void changeData()
    {
        for (int i = 0;i<20;i++)
            for (int j = 0;j<10;j++)
                GlobalData.data[i][j] = TypeCell.EMPTY;
        for (int i = 0;i<20;i++)
            for (int j = 0;j<10;j++)
            {
                if (ReadData.map[GlobalData.levelType][GlobalData.level][i][j]==1)
                {
                    GlobalData.data[i][j] = TypeCell.CELL;
                }
            }
        goal.changeMap();
        snake.changeMap();
        die.changeMap();
        changeEnd();
    }
    /**
     * Picks random cells (x 0 to 9, y 0 to 19) until one is on neither the snake nor a wall,
     * retrying as long as it takes.
     */
    public void genGoal()
    {
        while(true)
        {
            int tempX = 0;
            int tempY = 0;
            System.out.println("GEN GOAL ");
            tempX = (int)(Math.random()*10);
            tempY = (int)(Math.random()*20);
            if (!snake.checkInSnake(tempX, tempY)&&!checkInMap(tempX, tempY))
            {
                goal.x = tempX;
                goal.y = tempY;
                return;
            }
        }
    }
    @Override
    public void newGame()
    {
        super.newGame();
        genGoal();
        snake.newGame();
        die.visible = false;
        snake.visible = true;
    }
    /**
     * The map is indexed [y][x], so x must lie in 0 to 9 and y in 0 to 19.
     */
    public boolean checkInMap(int x, int y)
    {
        if (ReadData.map[GlobalData.levelType][GlobalData.level][y][x]==1)
            return true;
        return false;
    }
}
