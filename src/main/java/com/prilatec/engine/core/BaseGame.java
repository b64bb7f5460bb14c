/*
 * Application base that owns two tween clocks and draws the active screen. A java.util.Timer
 * thread started in create advances tweenManger about every 33 ms by wall-clock time, while render
 * advances glTweenManager by the frame delta on the render thread. call schedules on the first
 * clock; remove, visible and runInGLThread use the second, so scene changes happen during
 * rendering. Each frame clears the screen, acts and draws currentScreen, then draws previousScreen
 * on top while it is set.
 */
package com.prilatec.engine.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.tween.SpriteAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseGame implements ApplicationListener {	
	static {
		// Registers the accessors once, when the class loads, before any tween on an Actor or a
		// Sprite can start.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
	}

	/** stage */
	public BaseScreen currentScreen;
	/**
	 * Drawn after currentScreen on every frame while it is non-null; a layer that finishes a
	 * right-to-left slide clears it.
	 */
	public BaseScreen previousScreen;

	/** tween manager */
	public TweenManager tweenManger = new TweenManager();
	public TweenManager glTweenManager = new TweenManager();
	public static boolean transform = true;


	/** batch */
	SpriteBatch batch;

	/** size */
	public float width, height;

	/** interval update tween */
	private long oldTime = 0;
	private long nowTime = 0;
	public final List<GameManagerTexture> assetList = new ArrayList<GameManagerTexture>();
	private BitmapFont font;

	public BaseGame() {

	}

	@Override
	public void resume() {
	}
	

	public abstract void handleException();
	public abstract void quitGame();
	
	public void addScreen(BaseScreen screen) {
		screen.game = this;
	}

	public void remove(final Actor actor, float dur) {
		Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				actor.remove();
			}
		}).delay(dur).start(glTweenManager);
	}

	public void visible(final Actor actor, float dur) {
		Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				actor.setVisible(true);
			}
		}).delay(dur).start(glTweenManager);
	}

	public void call(TweenCallback callback, float dur) {
		// The lock is needed because the timer thread updates this manager at the same time; the
		// callback then fires on that timer thread, not on the render thread.
		synchronized (tweenManger) {
			Tween.call(callback).delay(dur).start(tweenManger);
		}
	}

	public void runInGLThread(TweenCallback callback, float dur) {
		Tween.call(callback).delay(dur).start(glTweenManager);
	}

	Image image;

	@Override
	public void create() {

		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();	
		/* update tweener */

		timer = new Timer();

		oldTime = System.currentTimeMillis();
		// Delay and period are both 33 ms, about 30 updates a second; the delta is measured from
		// the previous tick, so a late tick passes a larger value, e.g. 50.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				nowTime = System.currentTimeMillis();
				if (tweenManger != null) synchronized (tweenManger) {
					try {
						tweenManger.update((int) (nowTime - oldTime));
					} catch (Exception e) {
						try {
							// A failing tween kills every tween on this manager so the error does
							// not repeat on each tick; handleException is reached only if killAll
							// itself throws.
							tweenManger.killAll();
						} catch (Exception ex) {
							handleException();
						}
						e.printStackTrace();
					}

				}
				oldTime = nowTime;
			}
		}, 33, 33);
	}

	private Timer timer;

	@Override
	public void render() {
		// Delta seconds become whole milliseconds, e.g. 0.016 s gives 16.
		glTweenManager.update((int) (Gdx.graphics.getDeltaTime() * 1000));
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		if (currentScreen != null) {
			currentScreen.act(Gdx.graphics.getDeltaTime());
			try {
				currentScreen.draw();
			} catch (Exception ex) {
				ex.printStackTrace();
				handleException();
				// A draw that throws can leave a layer's SpriteBatch begun; ending each one lets
				// the next frame's begin succeed.
				for (BaseLayer layer : currentScreen.layers) {
					try {
						layer.endSpriteBatch();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (previousScreen != null) {
			try {
				previousScreen.draw();
				previousScreen.act(Gdx.graphics.getDeltaTime());
			} catch (Exception ex) {
				ex.printStackTrace();
				for (BaseLayer layer : previousScreen.layers) {
					try {
						layer.endSpriteBatch();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}



	@Override
	public void dispose() {

		// Stops the timer thread so no tween updates run after shutdown.
		timer.cancel();

	}

	/**
	 * Unlike addScreen, which only sets the back-reference, this also makes the screen current;
	 * the old screen is dropped and is not moved into previousScreen.
	 */
	public void setScreen(BaseScreen screen) {
		currentScreen = screen;
		screen.game = this;
	}

}
