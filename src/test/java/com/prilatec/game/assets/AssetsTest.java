/*
 * Checks that the asset files exist by loading each set through the game's own loaders. Texture
 * sets run loadAll, and then each public instance field of an asset type is checked for null or
 * for an empty list. Sounds load while Gdx.audio is a mock whose default answer checks each file
 * it is given. Localization keys are scanned from the main sources and looked up in both
 * languages. Each test collects faults in a list and compares its text with "[]", so a failure
 * names everything that is missing at once.
 */
package com.prilatec.game.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.common.Localization;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Loads every asset set through the game's own loaders (run from assets/) and names what is missing. */
public class AssetsTest {

	@Before
	public void setUp() {
		// The helper is installed first, then the program object is created, and its size is set
		// before any loader runs.
		GdxTestHelper.install();
		MyCaro.game = new PortalGame();
		MyCaro.game.width = GdxTestHelper.WIDTH;
		MyCaro.game.height = GdxTestHelper.HEIGHT;
	}

	@Test
	public void everyTextureSetLoadsWithEveryRegion() throws Exception {
		List<String> missing = new ArrayList<String>();
		CaroTexture chess = new CaroTexture();
		GameManagerTexture[] sets = { new LoadingTexture(), new CommonTexture(), new FontTexture(),
				new ParticleTexture(), chess, new EggTexture(), new LinesTexture(), new AaTexture(),
				new BrickTexture(), new RulerTexture(), new TwentyTexture() };
		for (GameManagerTexture set : sets) {
			String name = set.getClass().getSimpleName();
			try {
				// If a set's loadAll throws, the set is recorded with the exception message and
				// its fields are skipped.
				set.loadAll();
			} catch (RuntimeException e) {
				missing.add(name + ": " + e.getMessage());
				continue;
			}
			for (Field f : set.getClass().getFields()) {
				Class<?> t = f.getType();
				// Static fields and fields of other types are skipped.
				if (Modifier.isStatic(f.getModifiers()) || (t != AtlasRegion.class && t != List.class
						&& t != BitmapFont.class && t != ParticleEffect.class))
					continue;
				Object v = f.get(set);
				if (v == null || v instanceof List && ((List<?>) v).isEmpty())
					missing.add(name + "." + f.getName());
			}
		}
		assertEquals("[]", missing.toString());
		assertNotNull(chess.skin.get(TextFieldStyle.class).font);
	}

	@Test
	public void everySoundFileExists() {
		final List<String> missing = new ArrayList<String>();
		final int[] count = { 0 };
		Audio real = Gdx.audio;
		// The default answer runs for every call on the mock and treats the first argument as the
		// file. It returns a mock of the method's return type, so the loaders still receive an
		// object.
		Gdx.audio = mock(Audio.class, inv -> {
			FileHandle file = inv.getArgument(0);
			count[0]++;
			if (!file.exists() || file.length() == 0)
				missing.add(file.path());
			return mock(inv.getMethod().getReturnType());
		});
		try {
			CommonSound.load();
			ChessSound.load();
			EggSound.load();
			LinesSound.load();
			AaSound.load();
			BrickSound.load();
			RulerSound.load();
			TwentySound.load();
		} finally {
			// The real audio is restored in finally, so later tests keep it even if a loader
			// throws.
			Gdx.audio = real;
		}
		// This guards against passing with nothing loaded.
		assertEquals(true, count[0] > 0);
		assertEquals("[]", missing.toString());
	}

	@Test
	public void everyLocalizeKeyTheCodeReadsHasBothTexts() throws Exception {
		Localization.load();
		TreeSet<String> keys = new TreeSet<String>();
		for (int i = 0; i < 7; i++)
			keys.add("GAME" + i); // ListGame's seven rows
		// Only calls with a literal string match, so keys built from an expression, such as "GAME"
		// + i, are added by hand above.
		Pattern call = Pattern.compile("Localization\\.getString\\(\"(\\w+)\"\\)");
		// The path is relative to the working directory, which is assets/, so ".." reaches the
		// project's main sources.
		try (Stream<Path> files = Files.walk(Paths.get("..", "src", "main", "java"))) {
			// Casting the method reference to Iterable lets the stream be read in a for-each loop,
			// while try-with-resources closes the walk.
			for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = call.matcher(new String(Files.readAllBytes(p), "UTF-8"));
				while (m.find())
					keys.add(m.group(1));
			}
		}
		List<String> missing = new ArrayList<String>();
		for (String k : keys)
			if (Localization.vn.get(k) == null || Localization.en.get(k) == null)
				missing.add(k);
		assertEquals("[]", missing.toString());
	}
}
