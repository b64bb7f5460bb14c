/*
 * Builds a text button from two separate actors, a nine-patch background and a centred label,
 * which the caller adds to one parent with addToParent. The object is not itself an actor: it
 * keeps its own position and size and moves both actors together in setPos. Clicks land on the
 * background, which darkens while held and calls the registered listener on click.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;

public class GameTextButton {
    public final static int AUTO = 0;
    public final static int ORIGINAL = 1;

    public interface IClickListener {
        public void onClickListener();
    }

    public Label content;
    private float x, y;
    private float width;
    private float height;
    private Image bg;
    public boolean check = false;

    public GameTextButton(TextureAtlas.AtlasRegion region, String text, BitmapFont font, int type, float scale) {
        NinePatch nineTexture;
        // The border insets are 12% of the region height on all four sides; a height of 50 gives a
        // padding of 6.
        int padding = (int) (region.getRegionHeight() * 0.12f);
        nineTexture = new NinePatch(region, padding, padding, padding, padding);
        bg = new Image(nineTexture);
        if (type == ORIGINAL) {
            bg.setWidth(bg.getWidth() * scale);
            bg.setHeight(bg.getHeight() * scale);
        }

        content = new Label(text, new Label.LabelStyle(font, new Color(1f, 1f, 1f, 1f)));
        // AUTO sizes the background from the text, so bounds 80 wide and 20 high give 100 by 60.
        // ORIGINAL scales the region's own size instead, and any other type keeps it unscaled.
        if (type == AUTO) {
            bg.setWidth(content.getTextBounds().width + content.getTextBounds().height);
            bg.setHeight(content.getTextBounds().height * 3f);
        }
        content.setX((bg.getWidth() - content.getWidth()) / 2);
        content.setY((bg.getHeight() - content.getHeight()) / 2);
        // The label ignores touches so presses fall through to the background, which carries the
        // click listener.
        content.setTouchable(Touchable.disabled);
        width = bg.getWidth();
        height = bg.getHeight();
    }

    /**
     * Only the horizontal centring is redone; the label's vertical position is left as it is.
     */
    public void setWidth(float width) {
        this.width = width;
        bg.setWidth(this.width);
        content.setX((bg.getWidth() - content.getWidth()) / 2);
    }

    public void setHeight(float height) {
        this.height = height;
        bg.setHeight(this.height);
        content.setY((bg.getHeight() - content.getHeight()) / 2);
    }

    public void setOnClickListener(final IClickListener listener) {
        // Each call adds another listener, so after two calls both listeners fire.
        bg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.onClickListener();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The background turns 80% grey while pressed, and touchUp restores white.
                bg.getColor().set(0.8f, 0.8f, 0.8f, 1f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                bg.getColor().set(1f, 1f, 1f, 1f);
                super.touchUp(event, x, y, pointer, button);
            }


        });
    }

    public void addToParent(BaseLayer layer) {
        layer.addActor(bg);
        layer.addActor(content);
    }

    public void addToParent(Group layer) {
        layer.addActor(bg);
        layer.addActor(content);
    }

    public void setPos(float x, float y) {
        // Moves by the difference from the last position, which starts at 0, so the label keeps
        // its centring offset; going from (0,0) to (10,5) shifts both actors by 10 and 5.
        bg.setX(bg.getX() + x - this.x);
        bg.setY(bg.getY() + y - this.y);
        content.setX(content.getX() + x - this.x);
        content.setY(content.getY() + y - this.y);
        this.x = x;
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;

    }

    public void setVisible(boolean v) {
        bg.setVisible(v);
        content.setVisible(v);
    }

    /**
     * Tints only the label text, at full opacity.
     */
    public void setColor(float r, float g, float b) {
        content.setColor(new Color(r, g, b, 1f));
    }
}
