/*
 * Lays out seven tappable rows, one per mini-game, each a nine-patch background with an icon and a
 * localized label on top. Tapping a row plays the click sound. It then shows a placeholder dialog
 * when UserData.fake is 1, or otherwise asks ManageContent to load the game that matches the row
 * index. Rows are stacked downward from the top of the group, and the group's height is set after
 * the loop so an enclosing ScrollPane can scroll it.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.data.UserData;

public class ListGame extends Group {
    public ListGame() {
        setListRoom();
    }

    float rootHeight;

    public void setListRoom() {
        // The total height is 7.7 unscaled heights of the first button texture, times the texture
        // scale and 1.2. Each row uses 1.2 times its own texture height with a 1.1 step, so seven
        // rows of equal height need 7 × 1.1 = 7.7 of them.
        float height = (float)(MyCaro.game.commonTexture.btnGame.get(0).getRegionHeight()*7.7* MyCaro.game.commonTexture.getScale()*1.2f);
        for (int i = 0; i < 7; i ++) {
            // The 12-pixel borders on each side keep their size while the centre stretches to fit
            // the row.
            NinePatch nine = new NinePatch(MyCaro.game.commonTexture.bgGame, 12, 12, 12, 12);
            Image bg = new Image(nine);
            addActor(bg);
            bg.setWidth(MyCaro.game.width * 0.95f);
            bg.setHeight(MyCaro.game.commonTexture.btnGame.get(i).getRegionHeight() * 1.2f * MyCaro.game.commonTexture.getScale());
            // Row i's bottom is height minus (i+1) × 1.1 row heights. Row 0 sits at the top, and
            // each row leaves a gap of 10% of its height before the next.
            bg.setPosition(0, height - bg.getHeight()*1.1f  * (i+1));
            // Copied into a final local so the listener below captures this row's index rather
            // than the loop variable.
            final int index = i;

            bg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    CommonSound.playClick();
                    if(UserData.fake == 1) {
                        MyCaro.game.caroScreen.showDialog("Comming Soon", GameDialog.OK);
                    }
                    else {
                        // Row indices map to games in a fixed order. Any reordering of the btnGame
                        // textures or the GAME0 to GAME6 strings must keep this switch in step.
                        switch (index) {
                            case 0:
                                ManageContent.loadLines();
                                break;
                            case 1:
                                ManageContent.loadEgg();
                                break;
                            case 2:
                                ManageContent.loadAa();
                                break;
                            case 3:
                                ManageContent.loadChess();
                                break;
                            case 4:
                                ManageContent.loadBrick();
                                break;
                            case 5:
                                ManageContent.loadRuler();
                                break;
                            case 6:
                                ManageContent.loadTwenty();
                                break;
                        }
                    }

                }
            });

            GameImage btnGame = new GameImage(MyCaro.game.commonTexture.btnGame.get(i),MyCaro.game.commonTexture.getScale());
            addActor(btnGame);
            btnGame.setPosition(bg.getWidth() * 0.05f, bg.getY() + bg.getHeight() * 0.5f - btnGame.getHeight() * 0.5f);
            // The icon and the label ignore touches, so taps over them fall through to the row
            // background's listener.
            btnGame.setTouchable(Touchable.disabled);

            // The text comes from the Localization key GAME followed by the row index, drawn in
            // opaque black.
            Label labelNote = new Label(Localization.getString("GAME" + i), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.0f, 0.0f, 0.0f, 1.0f)));
            addActor(labelNote);
            labelNote.setTouchable(Touchable.disabled);
            labelNote.setPosition(btnGame.getX() + btnGame.getWidth() * 1.5f, bg.getY() + bg.getHeight() * 0.5f - labelNote.getHeight() * 0.5f);


        }
        setHeight(height);
        setWidth(MyCaro.game.width * 0.95f);

    }


    public void setRootHeight(float num) {
        rootHeight = num;
    }
}
