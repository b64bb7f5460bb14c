/*
 * Builds a compact leaderboard panel: a framed board with score and count tab images on its top
 * edge, and a scrollable list of ten TopPlayerInfo rows inside. Every part is created at local
 * positions from the origin, and setPos shifts all of them by the delta from the stored x and y.
 * Clicking a tab swaps the two tab backgrounds, records the type, and calls updateTop. updateTop
 * then refills the rows from the DataModel score or count arrays. Until a tab is clicked, type
 * keeps the int default.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.data.DataModel;

public class TopGroup {
    public float x;
    public float y;

    public Image board;
    public GameImage bgScore;
    public Image border;
    public GameImage bgCount;
    public GameEffectButton btnScore;
    public GameEffectButton btnCount;

    public float width;
    public float height;

    public TopPlayerInfo[] arrayTop;
    public ScrollPane scrollPane;

    private int type;

    public TopGroup()
    {
        // The 12-pixel nine-patch borders let the board stretch to any size without distorting its
        // corners.
        NinePatch bgBoard = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12, 12, 12);
        this.board = new Image(bgBoard);
        // The board is 18% of the game height, and 2.1 tab widths wide so both tabs fit with small
        // margins.
        this.board.setHeight(MyCaro.game.height * 0.18f);


        this.bgScore = new GameImage(MyCaro.game.chessTexture.btnTopSelect, MyCaro.game.chessTexture.getScale());
        this.board.setWidth(this.bgScore.getWidth() * 2.1f);

        NinePatch bgBorder = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20,20,20,20);
        this.border = new Image(bgBorder);
        this.border.setWidth(this.board.getWidth());
        this.border.setHeight(this.board.getHeight());

        // The score tab starts 1% in from the board's left edge and sits on the board's top edge.
        this.bgScore.setX(this.board.getWidth() * 0.01f);
        this.bgScore.setY(this.board.getY()+this.board.getHeight());

        this.bgCount = new GameImage(MyCaro.game.chessTexture.btnTop, MyCaro.game.chessTexture.getScale());
        // The count tab is right-aligned at 99% of the board width, mirroring the score tab's 1%
        // inset.
        this.bgCount.setX(this.board.getX()+this.board.getWidth() * 0.99f - this.bgCount.getWidth());
        this.bgCount.setY(this.bgScore.getY());

        this.btnScore = new GameEffectButton(MyCaro.game.chessTexture.titleScore, MyCaro.game.chessTexture.getScale());
        // The title buttons are centred inside their tab images.
        this.btnScore.setRealX(this.bgScore.getX() + (this.bgScore.getWidth() - this.btnScore.getWidth()) * 0.5f);
        this.btnScore.setRealY(this.bgScore.getY() + this.bgScore.getHeight() * 0.5f - this.btnScore.getHeight() * 0.5f);

        this.btnCount = new GameEffectButton(MyCaro.game.chessTexture.titleCount, MyCaro.game.chessTexture.getScale());
        this.btnCount.setRealX(this.bgCount.getX() + (this.bgCount.getWidth() - this.btnCount.getWidth()) * 0.5f);
        this.btnCount.setRealY(this.btnScore.getRealY());

        this.width = this.board.getWidth();
        this.height = this.bgScore.getX()+this.bgScore.getHeight();

        Group group = new Group();
        this.arrayTop = new TopPlayerInfo[10];

        // Rows stack from the top down: row i sits at (9 - i) row heights. With ten rows, row 0 is
        // at nine row heights and row 9 is at zero.
        for (int i = 0; i < this.arrayTop.length; i++) {
            this.arrayTop[i] = new TopPlayerInfo(i);
            this.arrayTop[i].addToParent(group);
            this.arrayTop[i].setPos(this.board.getWidth() * 0.03f, this.arrayTop[i].height * ((this.arrayTop.length-i) - 1));
        }

        group.setWidth(this.arrayTop[0].width);
        // The content group is ten rows tall, which is taller than the pane, so the list can
        // scroll.
        group.setHeight(this.arrayTop[0].height * this.arrayTop.length);

        this.scrollPane = new ScrollPane(group);
        this.scrollPane.setWidth(this.arrayTop[0].width);
        // The pane shows 80% of the board height, starting 7% above the board bottom.
        this.scrollPane.setHeight(this.board.getHeight() * 0.8f);
        this.scrollPane.setY(this.board.getHeight() * 0.07f);

        // The listeners use the type field and updateTop, so they are attached only after the rows
        // and the pane exist.
        this.initListener();

        this.scrollPane.setFadeScrollBars(true);
    }

    private void initListener()
    {
        this.btnCount.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Work happens only when switching to the other type. A repeat click on the active
                // tab just plays the click sound.
                if (type != TopPlayerInfo.COUNT) {
                    bgCount.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTopSelect));
                    bgScore.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTop));
                    type = TopPlayerInfo.COUNT;
                    updateTop();
                }
                CommonSound.playClick();
            }
        });
        this.btnScore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (type != TopPlayerInfo.SCORE)
                {
                    bgScore.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTopSelect));
                    bgCount.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTop));
                    type = TopPlayerInfo.SCORE;
                    updateTop();
                }
                CommonSound.playClick();
            }
        });
    }

    public void addToParent(Group parent)
    {
        parent.addActor(board);
        parent.addActor(border);
        parent.addActor(bgScore);
        parent.addActor(bgCount);
        parent.addActor(btnScore);
        parent.addActor(btnCount);
        parent.addActor(scrollPane);
    }

    public void setPos(float x, float y)
    {
        // Positions change by the delta from the last call. For example, moving from (0,0) to
        // (40,100) adds (40,100) to the board, the border, both tabs, the pane and both title
        // buttons.
        float disX = x - this.x;
        float disY = y - this.y;

        this.board.setPosition(this.board.getX() + disX, this.board.getY() + disY);
        this.border.setPosition(this.border.getX() + disX, this.border.getY() + disY);
        this.bgCount.setPosition(this.bgCount.getX() + disX, this.bgCount.getY() + disY);
        this.scrollPane.setPosition(this.scrollPane.getX() + disX, this.scrollPane.getY() + disY);
        this.bgScore.setPosition(this.bgScore.getX() + disX, this.bgScore.getY() + disY);
        this.btnScore.setRealX(this.btnScore.getRealX() + disX);
        this.btnScore.setRealY(this.btnScore.getRealY() + disY);
        this.btnCount.setRealX(this.btnCount.getRealX() + disX);
        this.btnCount.setRealY(this.btnCount.getRealY() + disY);

        this.x = x;
        this.y = y;
    }

    /**
     * Only the first numScore or numCount rows are refilled, and later rows keep their earlier
     * contents. Each count must not exceed the ten rows in arrayTop.
     */
    public void updateTop()
    {
        if (type == TopPlayerInfo.SCORE) {
            for (int i = 0; i < DataModel.numScore; i++) {
                this.arrayTop[i].updateInfo(DataModel.arrayTopScore[i], this.type);
            }
        } else {
            for (int i = 0; i < DataModel.numCount; i++) {
                this.arrayTop[i].updateInfo(DataModel.arrayTopCount[i], this.type);
            }
        }
    }

    /**
     * The visibility change reaches all seven actors that addToParent added.
     */
    public void setVisible(boolean visible) {
        this.board.setVisible(visible);
        this.bgScore.setVisible(visible);
        this.bgCount.setVisible(visible);
        this.btnScore.setVisible(visible);
        this.btnCount.setVisible(visible);
        this.scrollPane.setVisible(visible);
        this.border.setVisible(visible);
    }

    public int getType() {
        return type;
    }
}
