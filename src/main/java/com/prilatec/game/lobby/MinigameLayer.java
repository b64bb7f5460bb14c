/*
 * Shows a modal minigame panel over a darkened backdrop, holding two MinigameGroup rows whose
 * buttons open store pages. The constructor builds everything and ends by putting the root origin
 * at the layer centre. show() then makes the layer visible and scales the root from 20% to full
 * size around that centre. touchUp hides the layer when a release lands outside the panel.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;

public class MinigameLayer extends BaseLayer {

    private Image bgGift;


    public MinigameLayer(float w, float h) {
        super(w, h);

        Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1);
        bgDark.setWidth(w);
        bgDark.setHeight(h);


        // The panel is framed and sized as the gift list's: 95% of the width, 4:3.
        bgGift = new Image(new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20));
        addActor(bgGift);
        bgGift.setSize(w * .95f, w * .95f * .75f);
        bgGift.setPosition((w-bgGift.getWidth())/2,(h-bgGift.getHeight())/2);

        Label title = new Label("Minigame", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 0, 0, 1)));
        addActor(title);
        title.setX(bgGift.getX()+(bgGift.getWidth() - title.getWidth())*0.5f);
        title.setY(bgGift.getY()+bgGift.getHeight()-title.getHeight()*1.7f);

        // The index i chooses each row's icon and also stacks the rows downward. Row i is placed
        // at 60% of the panel height minus i row heights, starting 5% in from the panel's left
        // edge.
        for (int i = 0; i < 2; i++) {
            // Each row is 90% of the panel width, so with the 5% left offset it is centred.
            MinigameGroup gift = new MinigameGroup(bgGift.getWidth()*0.9f, i);
            gift.addToParent(getRoot());
            gift.setPos(bgGift.getX()+bgGift.getWidth()*0.05f, bgGift.getY()+bgGift.getHeight()*0.6f - gift.height*(i));

            // custom minigame data
            if (i == 0) {
                gift.setLabelContent("Bubbles Game", "com.example.bubbles");
            } else if (i == 1) {
                gift.setLabelContent("Caro game", "com.example.caro");
            }
        }



        // A centred origin makes the scale animation in show grow from the middle rather than from
        // a corner.
        getRoot().setOrigin(getWidth()/2,getHeight()/2);
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Screen y counts down from the top, so it is flipped against the layer height before it
        // is compared with the panel bounds.
        int y = (int) (getHeight() - screenY);
        if (! (screenX >= bgGift.getX() && screenX <= bgGift.getX()+bgGift.getWidth()
                && y >= bgGift.getY() && y <= bgGift.getY()+bgGift.getHeight())) {
            // The release still goes on to the base class after hiding.
            hide();
        }

        return super.touchUp(screenX, screenY, pointer, button);
    }

    public void show() {
        setVisible();
        setVisible();

        ScaleToAction action = new ScaleToAction();
        // The root starts at 20% scale, and the action brings it back to 1 over 0.2 seconds.
        getRoot().setScale(0.2f);
        action.setScale(1);
        action.setDuration(0.2f);

        getRoot().addAction(action);


    }
}
