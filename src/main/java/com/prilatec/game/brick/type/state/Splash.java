/*
 * Plays the startup animation: it starts from the splash pattern and fills the 20-by-10 grid one
 * cell every 0.01 s along an inward spiral of five rings, then reloads the pattern and repeats.
 * state picks the side being filled, index the step along that side, and the four counters record
 * how many rings have closed on each side.
 */
package com.prilatec.game.brick.type.state;

import com.badlogic.gdx.Gdx;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.logic.ReadData;

public class Splash extends BaseLayer
{
    public int countTop, countBottom, countLeft, countRight;
    public float countTime = 0;
    public float frame = 0.01f;
    public int state;
    public int index = 0;
    public int[][] data = new int[20][10];
    public Splash(float width, float height)
    {
        super(width, height);
        load();
    }
    /**
     * Copies the pattern into this layer's own array, so filling never alters ReadData.splash and
     * each restart begins from the untouched pattern.
     */
    public void load()
    {        
        ReadData.load(ReadData.SPLASH);
        for (int i = 0;i<20;i++)
            for (int j = 0;j<10;j++)
                data[i][j] = ReadData.splash[i][j];
        countLeft = 0;
        countRight = 0;
        countBottom = 0;
        countTop = 0;
        state = 0;
        index = 0;
    }
    @Override
    public void act(float delta)
    {
        super.act(delta);
        countTime += delta;
        if (countTime>=frame)
        {
            switch(state)
            {
                // Fills row 19-countTop from left to right; the first pass fills row 19, columns 0
                // to 9, ten cells.
                case 0:
                    data[19-countTop][index+countLeft] = 1;
                    index++;
                    if (index==10-countLeft-countRight)
                    {
                        index = 0;
                        state = 1;
                        countTop++;
                    }
                    break;
                // Fills column 9-countRight toward lower row numbers; the first pass, with
                // countTop at 1, covers rows 19 to 1 and revisits the corner that is already
                // filled.
                case 1:
                    data[20-countTop-index][9-countRight] = 1;
                    index++;
                    if (index==20-countBottom-countTop)
                    {
                        index = 0;
                        state = 2;
                        countRight++;
                    }
                    break;
                // Fills row countBottom from column 10-countRight down toward 0; the first pass
                // fills row 0, columns 9 to 0.
                case 2:
                    data[countBottom][10-countRight-index] = 1;
                    index++;
                    if (index==10-countLeft-countRight+1)
                    {
                        index = 0;
                        state = 3;
                        countBottom++;
                    }
                    break;
                // Fills column countLeft upward from row countBottom; the first pass covers rows 1
                // to 18.
                case 3:
                    data[countBottom+index][countLeft] = 1;
                    index++;
                    if (index==20-countBottom-countTop)
                    {
                        // Rings close with countLeft running from 0 to 4. After the fifth ring,
                        // columns 0 to 9 are all covered and load restarts the cycle.
                        if (countLeft<4)
                        {
                            index = 0;
                            state = 0;
                            countLeft++;                            
                            break;
                        }
                        load();
                        break;
                    }
                    break;
            }
            countTime = 0;
        }
        changeData();
    }
    /**
     * Clears the grid, then repaints it from data each frame.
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
    @Override
    public void setVisible()
    {
        super.setVisible();
        BrickSound.playStartApp();
    }
    
    
}
