/*
 * Provides a button that shows one image chosen from its style by the current state and that can
 * be enlarged around its centre. updateImage picks the style drawable that matches pressed,
 * checked, hover or disabled state, and draw calls it before each draw. setScale records the
 * pre-scale size in rootWidth and rootHeight and may scale the image. The real-position methods
 * use those values with the image scale to offset the actor, and until setScale runs that offset
 * is 0.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.esotericsoftware.tablelayout.Cell;

public class GameScaleButton extends com.badlogic.gdx.scenes.scene2d.ui.Button
{
    private static final String tag = "GsnImageButton";
    private ImageButtonStyle style;
    public final Image image;
    public float rootScale=1;
    public float rootWidth;
    public float rootHeight;

    public GameScaleButton(ImageButtonStyle style)
    {
        super(style);
        image = new Image();
        image.setScaling(Scaling.fit);
        add(image);

        // Applied again here because the call made by the super constructor ran before image
        // existed; this call is the one that sets the drawable.
        setStyle(style);
        setWidth(getPrefWidth());
        setHeight(getPrefHeight());
        setWidth(getPrefWidth());
        setHeight(getPrefHeight());
        // The origin is at the centre so a later image scale grows from the middle.
        image.setOriginX(getWidth()/2);
        image.setOriginY(getHeight()/2);
    }

    public GameScaleButton(Skin skin)
    {
        this(skin.get(ImageButtonStyle.class));
    }

    public GameScaleButton(Skin skin, String styleName)
    {
        this(skin.get(styleName, ImageButtonStyle.class));
    }

    public GameScaleButton(Drawable imageUp)
    {
        this(new ImageButtonStyle(null, null, null, imageUp, null, null));
    }

    public GameScaleButton(Drawable imageUp, Drawable imageDown)
    {
        this(new ImageButtonStyle(null, null, null, imageUp, imageDown, null));
    }

    public GameScaleButton(Drawable imageUp, Drawable imageDown, Drawable imageChecked)
    {
        this(new ImageButtonStyle(null, null, null, imageUp, imageDown, imageChecked));
    }

    public GameScaleButton(TextureRegion region)
    {
        this(new TextureRegionDrawable(region));
    }

    public GameScaleButton(TextureRegion regionUp, TextureRegion regionDown)
    {
        this(new TextureRegionDrawable(regionUp), new TextureRegionDrawable(regionDown));
    }

    public GameScaleButton(TextureRegion regionUp, TextureRegion regionDown, TextureRegion regionChecked)
    {
        this(new TextureRegionDrawable(regionUp), new TextureRegionDrawable(regionDown), new TextureRegionDrawable(
                regionChecked));
    }

    /**
     * Replaces the whole style with one that holds only imageUp, so earlier down, checked and
     * background drawables are dropped.
     */
    public void setImage(TextureRegion imageUp)
    {
        ImageButtonStyle style = new ImageButtonStyle(null, null, null, new TextureRegionDrawable(imageUp), null, null);
        this.setStyle(style);
    }

    public void setStyle(Button.ButtonStyle style)
    {
        // Other style types are rejected because updateImage reads the image fields.
        if (!(style instanceof ImageButtonStyle))
            throw new IllegalArgumentException("style must be an ImageButtonStyle.");
        super.setStyle(style);
        this.style = (ImageButtonStyle) style;
        // image is still null while the super constructor applies the style
        if (image != null)
            updateImage();
    }

    public ImageButtonStyle getStyle()
    {
        return style;
    }

    public void updateImage()
    {
        // Priority is disabled, pressed, checked (checked-over while hovered), hovered, then up. A
        // state whose drawable is null falls through to the next one, and if imageUp is also null
        // the current drawable stays.
        boolean isPressed = isPressed();
        if (isDisabled() && style.imageDisabled != null)
        {
            image.setDrawable(style.imageDisabled);
        }
        else if (isPressed && style.imageDown != null)
        {
            image.setDrawable(style.imageDown);
        }
        else if (isChecked() && style.imageChecked != null)
        {
            image.setDrawable(
                    (style.imageCheckedOver != null && isOver()) ? style.imageCheckedOver : style.imageChecked);
        }
        else if (isOver() && style.imageOver != null)
        {
            image.setDrawable(style.imageOver);
        }
        else if (style.imageUp != null)
        {
            image.setDrawable(style.imageUp);
        }
    }

    public void draw(SpriteBatch batch, float parentAlpha)
    {
        updateImage();
        super.draw(batch, parentAlpha);
    }

    public Image getImage()
    {
        return image;
    }

    /**
     * @return May be null.
     */
    public Cell getImageCell()
    {
        return getCell(image);
    }
    @Override
    public void setScale(float sc) {
        // rootWidth and rootHeight take the size from before this call, so a second call scales
        // the already scaled size and records that as the root. A 100x50 button with sc 1.2
        // becomes 120x60 with root 100x50 and image scale 1.2. With sc of 1 or less, only the size
        // changes.
        rootScale=sc;
        rootWidth=getWidth();
        rootHeight=getHeight();
        setWidth(getWidth()*sc);
        setHeight(getHeight()*sc);
        image.setOriginX(getWidth()/2);
        image.setOriginY(getHeight()/2);
        if(sc>1) image.setScale(sc);
    }
    @Override
    public void setScaleX(float sc) {
        // Multiplies the current width instead of storing a scale, so repeated calls compound.
        setWidth(getWidth()*sc);
    }

    @Override
    public void setScaleY(float sc) {
        setHeight(getHeight() * sc);
    }
    public void setRealX(float x){
        // Shifts by rootWidth*(s-1)/2*(s-1), where s is the image's x scale. With root width 100
        // and s 1.2 that is 100*0.2/2*0.2 = 2, so setRealX(50) puts x at 52.
        setX(x+rootWidth*(image.getScaleX()-1)/2*(image.getScaleX()-1));
    }
    public void setRealY(float y){
        // Uses the image's x scale for the vertical shift as well.
        setY(y+rootHeight*(image.getScaleX()-1)/2*(image.getScaleX()-1));
    }
    public float getRealX(){
        // Inverse of setRealX: it subtracts the same shift, so an x of 52 reads back as 50.
        return getX()-rootWidth*(image.getScaleX()-1)/2*(image.getScaleX()-1);
    }
    public float getRealY(){
        return getY() - rootHeight * (image.getScaleX() - 1) / 2 * (image.getScaleX()-1);
    }
    /**
     * Overrides the actor's setPosition so every placement goes through the scale offset.
     */
    public void setPosition(float x, float y) {
        setRealX(x);
        setRealY(y);
    }
    /**
     * The style for an image button, see {@link GameScaleButton}.
     *
     **/
    static public class ImageButtonStyle extends Button.ButtonStyle
    {
        /**
         * Optional.
         */
        public Drawable imageUp, imageDown, imageChecked, imageOver, imageCheckedOver, imageDisabled;

        public ImageButtonStyle()
        {
        }

        /**
         * Only the three image drawables passed here are set; imageOver, imageCheckedOver and
         * imageDisabled stay null.
         */
        public ImageButtonStyle(Drawable up, Drawable down, Drawable checked, Drawable imageUp, Drawable imageDown,
                                Drawable imageChecked)
        {
            super(up, down, checked);
            this.imageUp = imageUp;
            this.imageDown = imageDown;
            this.imageChecked = imageChecked;
        }

        public ImageButtonStyle(ImageButtonStyle style)
        {
            super(style);
            this.imageUp = style.imageUp;
            this.imageDown = style.imageDown;
            this.imageOver = style.imageOver;
            this.imageChecked = style.imageChecked;
            this.imageCheckedOver = style.imageCheckedOver;
            this.imageDisabled = style.imageDisabled;
        }

        /**
         * Copies only the base button drawables and leaves the image drawables null.
         */
        public ImageButtonStyle(Button.ButtonStyle style)
        {
            super(style);
        }
    }
}
