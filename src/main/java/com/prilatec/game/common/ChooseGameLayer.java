/*
 * Builds the game-selection screen: a title image near the top and, below it, a scroll pane
 * wrapping a ListGame of entries. Pressing back ends the activity through UtilityGettor.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

import java.io.File;

public class ChooseGameLayer extends BaseLayer {

    private Image bgDark;
    private GameEffectButton btnBack;
    public ListGame listRoom;
    public ScrollPane scrollPane;
    File avatarFile;

    public ChooseGameLayer(float width, float height) {
        super(width, height);
        init();
    }

    public void init() {

        GameImage up = addImage(MyCaro.game.commonTexture.listGame,MyCaro.game.commonTexture.getScale());
        // Centres the title horizontally and puts its bottom 1.35 of its own heights below the
        // layer's top edge.
        up.setPosition(getWidth() * 0.5f - up.getWidth()*0.5f, getHeight() - up.getHeight() *1.35f);

        listRoom = new ListGame();
        scrollPane = new ScrollPane(listRoom);
        scrollPane.setWidth(getWidth() * 0.95f);
        addActor(scrollPane);
        // The height is the title's y minus 13% of the layer height, and the pane starts at 12%,
        // so its top sits 1% below the title. The title must therefore be positioned before this
        // line runs.
        scrollPane.setHeight(up.getY() - getHeight() * 0.13f);
        scrollPane.setPosition(getWidth() * 0.5f - scrollPane.getWidth() * 0.5f, getHeight() * 0.12f);

    }

    public void updateButton() {
    }

    public void show() {
        setVisible();
    }

    @Override
    public boolean keyDown(int keyCode) {
        return super.keyDown(keyCode);
    }

    @Override
    public void onBackPress() {
        UtilityGettor.inst().endActivity();
    }
}
