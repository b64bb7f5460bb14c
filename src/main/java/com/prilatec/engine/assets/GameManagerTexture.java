/*
 * Base for bundles of assets: the constructor builds a libGDX AssetManager whose file lookups go
 * through a screen-resolution resolver. Subclasses queue files in loadTexture and fill their
 * public fields in assignTask, and the reflection helpers fill or check those fields by name. The
 * usual order is loadTexture, then update each frame or finishLoading, then assignContent; clear
 * resets the flags so assignTask can run again after a reload.
 */
package com.prilatec.engine.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class GameManagerTexture {
	private final String tag = this.getClass().getName();
	public boolean loaded;
	public boolean assigned = false;
	/**
	 * ResolutionFileResolver picks the entry closest to the screen size and looks files up under
	 * that entry's folder name.
	 */
	public Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
			new Resolution(240, 320, "240320"),
			new Resolution(480, 800, "480800") };
	public ResolutionFileResolver resolver;
	public AssetManager manager;
	public float scale = 1;

	public GameManagerTexture() {
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
				resolutions);
		manager = new AssetManager(resolver);
		// Replaces the default particle loader, so effect files and the images beside them are
		// resolved through the same resolution folder.
		manager.setLoader(ParticleEffect.class, new GameParticleLoader(resolver));

	}

	/**
	 * Fills each public non-static field that is still null from the atlas, using the field name
	 * as the region name; fields already set are left alone, so calling this again does not
	 * overwrite them. Only fields declared exactly as AtlasRegion or List are touched, and a List
	 * gets every region of that name. A reflection error is printed, and the loop goes on to the
	 * next field.
	 */
	public void autoAssignAtlas(TextureAtlas atlas) {
		Field[] fields = this.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			if (!Modifier.isPublic(f.getModifiers()))
				continue;
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				if (f.get(this) != null)
					continue;
				if (f.getType() == TextureAtlas.AtlasRegion.class) {
					AtlasRegion region = atlas.findRegion(f.getName());
					f.set(this, region);
					if (region == null) {
						Gdx.app.log(tag, "region = null voi : " + f.getName());
					}
				}
				if (f.getType() == List.class) {
					Array<AtlasRegion> regions = atlas.findRegions(f.getName());
					List<AtlasRegion> region = new ArrayList<TextureAtlas.AtlasRegion>();
					for (int j = 0; j < regions.size; j++) {
						region.add(regions.get(j));
					}
					f.set(this, region);
					if (regions == null) {
						Gdx.app.log(tag,
								"List<region> = null voi : " + f.getName());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void reAsignAtlas() {

	}

	/**
	 * Logs every offender and returns false if any public non-static AtlasRegion, List, BitmapFont
	 * or ParticleEffect field is null, or if any List is empty.
	 */
	public boolean checkNullContent() {
		boolean ok = true;
		Field[] fields = this.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			if (!Modifier.isPublic(f.getModifiers()))
				continue;
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				Class<?> type = f.getType();

				if (type == AtlasRegion.class || type == List.class
						|| type == BitmapFont.class
						|| type == ParticleEffect.class) {
					if (f.get(this) == null) {
						ok = false;
						Gdx.app.log(tag, "region = null voi : " + f.getName());
					}
				}

				if (f.getType() == List.class) {
					@SuppressWarnings("unchecked")
					List<AtlasRegion> list = (List<AtlasRegion>) f.get(this);
					if (list.size() == 0) {
						ok = false;
						Gdx.app.log(tag,
								"List<region> size = 0 voi : " + f.getName());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ok;
	}

	public final void initComponent() {
	}

	public abstract void assignTask();

	public abstract void loadTexture();

	public abstract void reloadTexture();

	/**
	 * Runs assignTask at most once until clear resets the flag.
	 */
	public final void assignContent() {
		if (!assigned) {
			assigned = true;
			assignTask();
		}
	}

	/**
	 * Advances asynchronous loading by one step and returns true once every queued asset is
	 * loaded.
	 */
	public final boolean update() {
		return manager.update();
	}

	public abstract void unLoad();

	public final void clear() {
		loaded = false;
		assigned = false;
		manager.clear();
	}

	public final void finishLoading() {
		manager.finishLoading();
	}

	public final void finishLoadingAndAssignContent() {
		manager.finishLoading();
		this.assignContent();
	}

	public final void loadAll() {
		loadTexture();
		finishLoading();
		assignContent();
	}

	public final void dispose() {
		if (manager != null) {
			manager.dispose();
		}
	}
}
