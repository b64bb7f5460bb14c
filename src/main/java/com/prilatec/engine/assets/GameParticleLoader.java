/*
 * Loads particle effects for the AssetManager on the loading thread: the requested name is
 * resolved through the stored resolver, and the effect reads its images from the folder that holds
 * the effect file.
 */
package com.prilatec.engine.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;

public class GameParticleLoader extends
		SynchronousAssetLoader<ParticleEffect, GameParticleLoader.MusicParameter> {
	FileHandleResolver resolver;

	public static ParticleEffect loadParticleEffect(FileHandleResolver resolver,
			String filename) {
		ParticleEffect effect = new ParticleEffect();
		FileHandle file = resolver.resolve(filename);
		FileHandle parentFile = file.parent();
		effect.load(file, parentFile);
		return effect;
	}

	static public class MusicParameter extends AssetLoaderParameters<ParticleEffect> {
	}

	public GameParticleLoader(FileHandleResolver resolver) {
		super(resolver);
		this.resolver = resolver;
	}

	@Override
	public ParticleEffect load(AssetManager assetManager, String fileName,
			FileHandle file, MusicParameter parameter) {
		// The file handle passed in is ignored; the name is resolved again through the resolver
		// field.
		return loadParticleEffect(resolver, fileName);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName,
			FileHandle file, MusicParameter parameter) {
		// Null means no dependencies, so ParticleEffect loads its images itself.
		return null;
	}
}
