/*
 * Builds a centred dialog that reports a ruler game score and grows into view. The constructor
 * lays out a shrunken background, two score labels and play and share buttons once. showScore then
 * fills the labels for each finished run, updates and saves the stored best score when it is
 * beaten, and starts a scale-up. The play button restarts the ruler layer on the game screen and
 * hides this dialog.
 */
package com.prilatec.game.ruler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

public class RulerScoreLayer extends BaseLayer {
    private Image bg;
    private Label labelScore;
    private Label labelHighScore;
    public int currentScore;
    private Label labelEndGame;
    private GameEffectButton btnShare;
    private GameEffectButton btnPlay;


    private Image bgDark;

    public RulerScoreLayer(float width, float height) {
        super(width, height);
        bg = addImage(MyCaro.game.commonTexture.bgDialog,MyCaro.game.commonTexture.getScale());
        // Every other actor is placed relative to this 80% background, so resizing it moves the
        // whole layout.
        bg.setWidth(bg.getWidth() * 0.8f);
        bg.setHeight(bg.getHeight() * 0.8f);
        bg.setPosition((width - bg.getWidth()) * 0.5f,(height - bg.getHeight()) * 0.5f);



        labelScore = new Label("Score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(labelScore);
        labelScore.setPosition(bg.getX() + bg.getWidth() * 0.2f, bg.getY() + bg.getHeight() * 0.9f - labelScore.getHeight());


        labelHighScore = new Label("Your score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(labelHighScore);
        // The best-score line sits 1.7 score-text heights below the score line.
        labelHighScore.setPosition(labelScore.getX(), labelScore.getY() - labelScore.getTextBounds().height * 1.7f);

        btnShare = new GameEffectButton(MyCaro.game.commonTexture.btnShare, MyCaro.game.commonTexture.getScale());
        addActor(btnShare);

        btnPlay = new GameEffectButton(MyCaro.game.commonTexture.btnPlay, MyCaro.game.commonTexture.getScale());
        addActor(btnPlay);

        // Splits the background width left after two button-sized squares into three equal gaps:
        // left edge, between the buttons and right edge. The button height stands for both sides
        // of each square. With a 400 wide background and 100 high buttons, each gap is about 66.7.
        float pad =  (bg.getWidth() - btnShare.getHeight() * 2) / 3;
        btnPlay.setRealY(bg.getY() + bg.getHeight() * 0.1f);
        btnShare.setRealY(btnPlay.getRealY());
        btnPlay.setRealX(bg.getX() + pad);
        btnShare.setRealX(btnPlay.getRealX() + btnPlay.getWidth() + pad);

        initListener();

        // Scaling the root from its centre lets the 0.2 to 1 grow in showScore expand from the
        // middle of the layer rather than from a corner.
        getRoot().setOrigin(getWidth() / 2, getHeight() / 2);
    }

    private void initListener() {
        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                MyCaro.game.share("DLKJFDL ");
            }
        });

        btnPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                MyCaro.game.caroScreen.rulerLayer.start();
                hide();
            }
        });
    }



    public void showScore(int score) {
        currentScore = score;
        // Only a strictly higher score counts as a new best. A score equal to the stored best
        // shows the plain Best line, plays no win sound and saves nothing.
        if (score > UserData.highscoreRuler) {
            UserData.highscoreRuler = score;
            labelScore.setText("Score: " + score);
            UserData.highscoreRuler = score;
            labelHighScore.setText("New Best: " + UserData.highscoreRuler);
            ChessSound.playWin();
            PreferenceHandler.saveHighscoreRuler();
        } else {
            labelScore.setText("Score: " + score);
            labelHighScore.setText("Best: " + UserData.highscoreRuler);
        }
        // Labels are re-centred after setText because their preferred width changes with the new
        // text.
        labelScore.setX(bg.getX() + (bg.getWidth() * 0.5f - labelScore.getPrefWidth() * 0.5f));

        labelHighScore.setX(bg.getX() + (bg.getWidth() * 0.5f - labelHighScore.getPrefWidth() * 0.5f));
        setVisible();
        ScaleToAction action = new ScaleToAction();
        getRoot().setScale(0.2f);
        action.setScale(1);
        action.setDuration(0.2f);
        getRoot().addAction(action);
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }

}
