/*
 * Full-screen loading overlay with a dark background stretched to the layer and a loading icon
 * centered on it that spins each frame. The constructor runs init once to build the actors, and
 * show makes the layer visible and restarts the spin from zero.
 */
package com.prilatec.game.login;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.LoadingTexture;

public class LoadingLayer extends BaseLayer {

	private GameImage loading;
	public float speed =100;
	public float rotation = 0;
	public float goal;
	float maxScale;
	public LoadingLayer(float width, float height) {
		super(width, height);
		init();
	}
	
	public void init(){
		GameImage bg = addImage(MyCaro.game.chessTexture.bgDark ,1f);
		bg.setSize(getWidth(), getHeight());
		
		loading = addImage(MyCaro.game.loadingTexture.iconLoading ,((LoadingTexture)MyCaro.game.loadingTexture).scale);
		loading.setPosition(
				getWidth()*0.5f - loading.getWidth()*0.5f,
				getHeight()*0.5f - loading.getHeight()*0.5f);
		// The pivot is the icon's center, so setRotation spins it in place instead of around its
		// corner.
		loading.setOrigin(loading.getWidth()*0.5f, loading.getHeight()*0.5f);
	}
	
	public void show(){
		this.setVisible();
		// Drops any actions still queued on the icon before the spin restarts.
		loading.clearActions();
		rotation = 0;
	}

	@Override
	public void act (float delta) {
		// The step is 7 degrees per frame and ignores delta, so a full turn takes about 51 frames
		// whatever the frame rate.
		rotation+= 7;
		// Keeps the angle in [0, 360), so it stays small however long the layer runs.
		rotation%=360;
		
		loading.setRotation(rotation);
		
		super.act(delta);
	}
}
