/*
 * Shows a full-screen leaderboard dialog made of a darkened backdrop, a translucent framed panel,
 * score and count tabs, a share button, column headings and a scrollable list of ten
 * TopPlayerInfoBig rows. show(type) pops the root in from 20% scale and fills the rows for that
 * type. Tab clicks call updateTop again, which both refills the rows and swaps the tab backgrounds
 * to mark the selected one. touchUp hides the dialog on releases outside the panel, and act
 * forwards frame time to each row.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.DataModel;

public class TopLayer extends BaseLayer{

    private Image bg;
    public GameImage bgScore;
    public GameImage bgCount;
    public GameEffectButton btnScore;
    public GameEffectButton btnCount;
    public GameEffectButton btnShare;

    public TopPlayerInfoBig[] arrayTop;
    public ScrollPane scrollPane;

    private int type;

    private Label name;
    private Label gold;
    private Label exp;
    private Label achievement;
    private Label win;
    private Label lose;

    public TopLayer(float width, float height) {
        super(width, height);

        Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1);
        bgDark.setWidth(width);
        bgDark.setHeight(height);

        NinePatch bgBoard = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12,12,12,12);
        Image bgPanel = new Image(bgBoard);
        addActor(bgPanel);
        bgPanel.setWidth(getWidth()*0.95f);
        // The panel height is 80% of its width, so its size follows the layer width alone.
        bgPanel.setHeight(bgPanel.getWidth()*0.8f);
        bgPanel.setPosition((getWidth()-bgPanel.getWidth())*0.5f, (getHeight()-bgPanel.getHeight())*0.5f);
        // At 70% alpha, the backdrop shows through the panel.
        bgPanel.setColor(1, 1, 1, 0.7f);

        NinePatch bgAvatar = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20,20,20,20);
        // The framed border copies the panel's bounds and is drawn on top of it.
        this.bg = new Image(bgAvatar);
        addActor(bg);
        bg.setWidth(bgPanel.getWidth());
        bg.setHeight(bgPanel.getHeight());
        bg.setPosition(bgPanel.getX(), bgPanel.getY());

        this.bgScore = new GameImage(MyCaro.game.chessTexture.btnTopSelect, MyCaro.game.chessTexture.getScale());
        // The two tabs meet at the panel's horizontal centre: the score tab's right edge and the
        // count tab's left edge both sit there.
        this.bgScore.setX(this.bg.getX() + this.bg.getWidth() * 0.5f - this.bgScore.getWidth());
        // At 98% of the panel height, the tabs sit across the panel's top edge.
        this.bgScore.setY(this.bg.getY() + this.bg.getHeight() * 0.98f);
        addActor(this.bgScore);


        this.bgCount = new GameImage(MyCaro.game.chessTexture.btnTop, MyCaro.game.chessTexture.getScale());
        this.bgCount.setX(this.bg.getX() + this.bg.getWidth() * 0.5f);
        this.bgCount.setY(this.bgScore.getY());
        addActor(this.bgCount);

        this.btnScore = new GameEffectButton(MyCaro.game.chessTexture.titleScore, MyCaro.game.chessTexture.getScale());
        this.btnScore.setRealX(this.bgScore.getX() + (this.bgScore.getWidth() - this.btnScore.getWidth()) * 0.5f);
        this.btnScore.setRealY(this.bgScore.getY() + this.bgScore.getHeight() * 0.5f - this.btnScore.getHeight() * 0.5f);
        addActor(this.btnScore);

        this.btnCount = new GameEffectButton(MyCaro.game.chessTexture.titleCount, MyCaro.game.chessTexture.getScale());
        this.btnCount.setRealX(this.bgCount.getX() + (this.bgCount.getWidth() - this.btnCount.getWidth()) * 0.5f);
        this.btnCount.setRealY(this.btnScore.getRealY());
        addActor(this.btnCount);

        this.btnShare = new GameEffectButton(MyCaro.game.chessTexture.btnShare, MyCaro.game.chessTexture.getScale());
        // The share button sits left of the score tab, with a gap of 0.1 of its own width.
        this.btnShare.setRealX(this.bgScore.getX() - this.btnShare.getWidth() * 1.1f);
        this.btnShare.setRealY(this.bgScore.getY() + this.bgScore.getHeight() * 0.5f - this.btnShare.getHeight() * 0.5f);
        addActor(this.btnShare);


        this.btnShare.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                MyCaro.game.share(Localization.getString("SHARE_TOP"));

                CommonSound.playClick();
            }
        });


        this.btnCount.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only a switch to the other type refills the list. Either way, the click sound
                // plays.
                if (type != TopPlayerInfo.COUNT) {
                    type = TopPlayerInfo.COUNT;
                    updateTop(type);
                }
                CommonSound.playClick();
            }
        });
        this.btnScore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (type != TopPlayerInfo.SCORE)
                {
                    type = TopPlayerInfo.SCORE;
                    updateTop(type);
                }
                CommonSound.playClick();
            }
        });

        Label index = new Label(Localization.getString("INDEX"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        addActor(index);
        index.setX(bg.getX() + bg.getWidth() * 0.05f);
        // Every heading shares this y, two label heights below the panel's top.
        index.setY(bg.getY() + bg.getHeight() - index.getHeight() * 2);
        index.setTouchable(Touchable.disabled);

        Label avatar = new Label(Localization.getString("AVATAR"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        addActor(avatar);
        avatar.setX(bg.getX() + bg.getWidth() * 0.17f);
        avatar.setY(index.getY());

        Label type = new Label(Localization.getString("TYPE"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        type.setX(bg.getX() + bg.getWidth() * 0.32f);
        type.setY(index.getY());

        Label name = new Label(Localization.getString("TITLE_NAME"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        addActor(name);
        name.setX(bg.getX() + bg.getWidth() * 0.32f);
        name.setY(index.getY());

        Label gold = new Label("Exp", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        addActor(gold);
        gold.setX(bg.getX() + bg.getWidth() * 0.60f);
        gold.setY(index.getY());

        Label win = new Label(Localization.getString("TITLE_WIN"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        addActor(win);
        win.setX(bg.getX() + bg.getWidth() * 0.73f);
        win.setY(index.getY());

        Label lose = new Label(Localization.getString("TITLE_LOSE"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        addActor(lose);
        lose.setX(bg.getX() + bg.getWidth() * 0.86f);
        lose.setY(index.getY());

        /*
        Scrollable list of top players
         */
        Group group = new Group();
        this.arrayTop = new TopPlayerInfoBig[10];

        for (int i = 0; i < this.arrayTop.length; i++) {
            this.arrayTop[i] = new TopPlayerInfoBig(i);
            this.arrayTop[i].addToParent(group);
            // Rows stack from the top down inside the group, with row 0 highest and row 9 at y =
            // 0.
            this.arrayTop[i].setPos(0, this.arrayTop[i].height * ((this.arrayTop.length-i) - 1));
        }

        group.setWidth(this.arrayTop[0].width);
        group.setHeight(this.arrayTop[0].height * this.arrayTop.length);

        this.scrollPane = new ScrollPane(group);
        this.scrollPane.setWidth(this.arrayTop[0].width);
        this.scrollPane.setHeight(this.bg.getHeight() * 0.8f);
        // The pane is 80% of the panel height and starts 6% above the panel bottom.
        this.scrollPane.setY(this.bg.getHeight() * 0.06f + this.bg.getY());
        // The pane is centred horizontally on the panel by the row width.
        this.scrollPane.setX(this.bg.getX() + (this.bg.getWidth()*0.5f - this.arrayTop[0].width*0.5f));
        addActor(this.scrollPane);

        this.scrollPane.setFadeScrollBars(true);

        // A centred origin makes show's scale animation grow from the middle.
        getRoot().setOrigin(getWidth()/2,getHeight()/2);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Screen y counts down from the top, so it is flipped before the bounds test.
        int y = (int) (getHeight() - screenY);
        if (! (screenX >= bg.getX() && screenX <= bg.getX()+bg.getWidth()
                && y >= bg.getY() && y <= bg.getY()+ bg.getHeight() * 1.1f)) {
            hide();
        }

        return super.touchUp(screenX, screenY, pointer, button);
    }

    public void show(int type) {
        setVisible();
        setVisible();

        ScaleToAction action = new ScaleToAction();
        getRoot().setScale(0.2f);
        action.setScale(1);
        action.setDuration(0.2f);

        getRoot().addAction(action);

        // updateTop takes the type as a parameter, so storing the field afterwards does not change
        // what is loaded. The stored field is what later tab clicks compare against.
        this.updateTop(type);
        this.type = type;
    }

    /**
     * SCORE loads the score list, and any other value loads the count list. Only the first
     * numScore or numCount rows change, and each count must not exceed ten.
     */
    public void updateTop(int type)
    {
        if (type == TopPlayerInfo.SCORE) {
            for (int i = 0; i < DataModel.numScore; i++) {
                this.arrayTop[i].updateInfo(DataModel.arrayTopScore[i]);
            }
        } else {
            for (int i = 0; i < DataModel.numCount; i++) {
                this.arrayTop[i].updateInfo(DataModel.arrayTopCount[i]);
            }
        }

        // COUNT highlights the count tab, and any other value highlights the score tab.
        if (type == TopPlayerInfo.COUNT){
            this.bgCount.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTopSelect));
            this.bgScore.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTop));
        } else {
            this.bgScore.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTopSelect));
            this.bgCount.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnTop));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Each row also gets the frame delta here, after the layer's own actors are updated.
        for (int i = 0; i < this.arrayTop.length; i++) {
            this.arrayTop[i].act(delta);
        }
    }
}
