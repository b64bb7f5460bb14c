/*
 * Builds a help overlay with a dark backdrop stretched to the whole layer, a centred title near
 * the top and a back button near the bottom. Clicking back plays a click sound and hides the
 * layer. It also asks the screen to show the lines layer, but only when that layer has not been
 * created yet.
 */
package com.prilatec.game.lines;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;

public class LinesHelpLayer extends BaseLayer {
    public GameEffectButton btnBack;
    public LinesHelpLayer(float width, float heigh) {
        super(width, heigh);
        GameImage chessBg = addImage(MyCaro.game.linesTexture.layerDark, 1);
        chessBg.setWidth(width);
        chessBg.setHeight(heigh);

        GameImage imgTitle = addImage(MyCaro.game.linesTexture.help, MyCaro.game.linesTexture.getScale());
        // Centres the title horizontally and sets its top edge at 95% of the layer height.
        imgTitle.setX(getWidth() * 0.5f - imgTitle.getWidth() * 0.5f);
        imgTitle.setY(getHeight() * 0.95f - imgTitle.getHeight());

        btnBack = addEffectButton(MyCaro.game.linesTexture.btnReady, MyCaro.game.linesTexture.getScale());
        btnBack.setRealX(getWidth() * 0.5f - btnBack.getWidth() * 0.5f);
        btnBack.setRealY(getHeight() * 0.1f);
        btnBack.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                hide();
                if(MyCaro.game.caroScreen.linesLayer == null){
                    MyCaro.game.caroScreen.showLinesLayer();
                }
            }
        });
    }

    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            default:
                return super.keyDown(keycode);
        }
    }
}
