/*
 * Builds one row of a minigame list, made of an icon, a wrapped text label and a download button
 * that opens a store page for the row's url. The constructor lays the three actors out relative to
 * a row origin of (0,0), and setPos later moves them by the difference from the last stored x and
 * y. setLabelContent stores the store target that the button's click handler reads, and it raises
 * the label.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameTextButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;

public class MinigameGroup {
    public int id;
    public float width;
    public float x;
    public float y;
    public float height;
    public String url;

    public GameImage iconMoney;
    public Label content;
    public GameTextButton btnAction;

    public MinigameGroup(float width, int id)
    {
        this.width = width;
        // An id of 0 picks the bubble icon, and any other id picks the caro icon.
        if (id == 0)
            this.iconMoney = new GameImage(MyCaro.game.chessTexture.iconBubble, MyCaro.game.chessTexture.getScale());
        else
            this.iconMoney = new GameImage(MyCaro.game.chessTexture.iconCaro, MyCaro.game.chessTexture.getScale());

        this.content = new Label("sample", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));

        this.btnAction = new GameTextButton(MyCaro.game.chessTexture.bgButton, Localization.getString("DOWNLOAD"), MyCaro.game.fontTexture.nameFont, Align.center, MyCaro.game.chessTexture.getScale());
        // The icon is raised by 15% of its height, and the row height of 1.3 icon heights leaves a
        // margin above it.
        this.iconMoney.setY(this.iconMoney.getHeight() * 0.15f);
        // The button is right-aligned with a gap of 0.2 button widths, and it is vertically
        // centred on half the icon height measured from the row bottom.
        this.btnAction.setPos(width - this.btnAction.getWidth() * 1.2f, this.iconMoney.getHeight() * 0.5f - this.btnAction.getHeight() * 0.5f);
        // The label gets whatever width is left after the icon and the button each take 1.1 of
        // their widths. For example, a row width of 500 with a 60-wide icon and a 100-wide button
        // gives 500 - 66 - 110 = 324.
        this.content.setWidth(width - this.iconMoney.getWidth()*1.1f - btnAction.getWidth() * 1.1f);
        this.content.setWrap(true);
        this.content.setX(iconMoney.getX() + iconMoney.getWidth() * 1.5f);

        // MinigameLayer uses this height to stack rows.
        this.height = this.iconMoney.getHeight() * 1.3f;

        this.btnAction.setOnClickListener(new GameTextButton.IClickListener() {

            @Override
            public void onClickListener() {
                CommonSound.playClick();
                // url is read when the click happens, so it holds whatever setLabelContent last
                // stored, or null before that.
                UtilityGettor.inst().openStore(url);
            }
        });
    }

    public void addToParent(Group parent)
    {
        parent.addActor(iconMoney);
        parent.addActor(content);
        btnAction.addToParent(parent);
    }

    public void setPos(float x, float y)
    {
        // Moves are deltas from the stored position. A first setPos(30, 200) from (0,0) shifts
        // every actor by (30, 200), and repeating the same call shifts nothing.
        float disX = x - this.x;
        float disY = y - this.y;
        this.iconMoney.setPosition(iconMoney.getX() + disX, iconMoney.getY() + disY);
        this.content.setPosition(content.getX()+disX, content.getY()+disY);
        this.btnAction.setPos(btnAction.getX()+disX, btnAction.getY()+disY);

        this.x = x;
        this.y = y;
    }

    public void setVisible(boolean visible)
    {
        this.iconMoney.setVisible(visible);
        this.content.setVisible(visible);
        this.btnAction.setVisible(visible);
    }

    public void setLabelContent(String content, String action)
    {
        this.url = action;
        this.content.setText(content);
        // The label rises by half an icon height on every call, so calling this twice raises it
        // twice.
        this.content.setY(this.content.getY() + this.iconMoney.getHeight() / 2);
    }
}
