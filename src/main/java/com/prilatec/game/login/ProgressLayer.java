/*
 * Full-screen splash layer. The constructor calls init, which adds the splash image and stretches
 * it to the layer size.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class ProgressLayer extends BaseLayer {
	private Label percent;
	private GameImage right;
	private GameImage center;
	private GameImage left;
	private GameImage load;
	private GameImage bgProgress;
	public GameImage iconSmile;
	public GameImage iconRotate;
	public ProgressLayer(float width, float height) {
		super(width, height);
		init();
	}
	
	public void init(){
		GameImage bg = addImage(MyCaro.game.loadingTexture.SplashScreenImage,1);
		// The image is added at scale 1 and then resized to the full layer.
		bg.setSize(getWidth(), getHeight());
	}
	
}
