/*
 * Shows the level-select screen: a five-frame animated preview for the chosen number from 1 to 9,
 * redrawn onto the shared grid every frame. increaseLevel and decreaseLevel wrap around that range
 * and reload the preview, and showGame opens the game layer mapped to the current number. Input is
 * routed to the brick layer.
 */
package com.prilatec.game.brick.type.state;

import com.badlogic.gdx.Gdx;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.logic.ReadData;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;

public class Level extends BaseLayer
{
    public float countTime = 0;
    public float frame = 0.3f;
    public int[][] data;
    public int index = 0;
    public int state;
    public int level= 1;
    public Level(float width, float height)
    {
        super(width, height);
        load();
    }
    /**
     * Loads the preview frames for level and shows frame 0. index is not reset, so on the next
     * tick the cycle continues from where it was.
     */
    public void load()
    {
        ReadData.loadDataLevel(level);
        data = ReadData.level[level][0];
        state = 0;
        countTime = 0;
        MyCaro.game.caroScreen.brickLayer.updateInfo(level);
    }
    @Override
    public void act(float delta)
    {
        super.act(delta);
        countTime +=delta;
        // Every 0.3 s the preview advances one frame and wraps after index 4, so
        // ReadData.level[level] needs at least five frames.
        if (countTime>=frame)
        {
            countTime = 0;
            index++;
            if (index ==5)
                index = 0;
            data = ReadData.level[level][index];
        }
        changeData();
    }
    /**
     * Clears the grid, then copies the current frame's 1 entries in as filled cells.
     */
    public void changeData()
    {
        for (int i = 0;i<20;i++)
            for (int j = 0;j<10;j++)
                GlobalData.data[i][j] = TypeCell.EMPTY;
        for (int i = 0;i<20;i++)
            for (int j = 0;j<10;j++)
            {
                if (data[i][j]==1)
                {
                    GlobalData.data[i][j] = TypeCell.CELL;
                }
            }
    }
    @Override
    public void setInputListener()
    {
        if (MyCaro.game != null && MyCaro.game.caroScreen != null
            && MyCaro.game.caroScreen.brickLayer != null)
        {
            Gdx.input.setInputProcessor(MyCaro.game.caroScreen.brickLayer);
        }   
    }
    public void increaseLevel()
    {
        // Wraps 9 around to 1; decreaseLevel wraps 1 around to 9.
        level++;
        if (level>9)
            level = 1;
        Log.println("LEVEL "+ level);
        load();
    }
    public void decreaseLevel()
    {
        level--;
        if (level<1)
            level = 9;
        load();
    }
    /**
     * Each level number from 1 to 9 opens a different game; any other value does nothing.
     */
    public void showGame()
    {
        switch (level)
        {
            case 1:
                MyCaro.game.caroScreen.showRaceGameLayer();
                break;
            case 2:
                MyCaro.game.caroScreen.showTetrisGameLayer();
                break;
            case 3:
                MyCaro.game.caroScreen.showGunGameLayer();
                break;
            case 4:
                MyCaro.game.caroScreen.showFullGameLayer();
                break;
            case 5:
                MyCaro.game.caroScreen.showEmptyGameLayer();
                break;
            case 6:
                MyCaro.game.caroScreen.showSnakeGameLayer();
                break;
            case 7:
                MyCaro.game.caroScreen.showHitGameLayer();
                break;
            case 8:
                MyCaro.game.caroScreen.showJumpGameLayer();
                break;
            case 9:
                MyCaro.game.caroScreen.showSameGameLayer();
                break;
        }
          
    }
    /**
     * When shown, the layer reloads the preview, saves preferences, refreshes the level label and
     * clears the 4-by-4 next grid. It hides ads when the layer height is 480 or less.
     */
    @Override
    public void setVisible()
    {
        super.setVisible();
        load();
        PreferenceHandler.savePreference();
        MyCaro.game.caroScreen.brickLayer.updateLabelLevel();
        for (int i = 0;i<4;i++)
            for (int j = 0;j<4;j++)
                GlobalData.next[i][j] = TypeCell.EMPTY;
        if (getHeight()<=480)
            UtilityGettor.inst().showAds(false);
    }
    
    
}
