package com.prilatec;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Clipboard;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.engine.utility.UtilityDesktop;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.assets.CommonTexture;
import com.prilatec.game.assets.FontTexture;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.assets.ParticleTexture;
import com.prilatec.game.common.PreferenceHandler;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets tests build real scene2d layers without a window: install() loads the natives as the
 * desktop program does (libGDX's own on x86, the stubs/native stand-in on Linux arm64) and puts
 * in Gdx a desktop-like environment: LwjglFiles, an Application that logs to stdout and queues
 * postRunnable for runPending(), Graphics of 480x800, silent Audio, a mocked Input and
 * a mocked GL10/GL11 with no GL20, as the desktop runs with useGL20 = false. Preferences live in a
 * temporary folder and are cleared by each install().
 */
public final class GdxTestHelper {

	public static final int WIDTH = 480, HEIGHT = 800;

	/**
	 * One application serves every test, so the preference files and LwjglFiles last for the whole
	 * run; install() empties the preferences instead of replacing them.
	 */
	private static final TestApplication app = new TestApplication();
	private static final float DELTA_TIME = 1 / 60f;
	/**
	 * Never reset, so GL ids start at 1, are never 0 and stay unique across installs.
	 */
	private static int glIds;

	private GdxTestHelper() {
	}

	/** Call in @Before: loads the natives once, then installs a fresh environment. */
	public static synchronized void install() {
		LwjglNativesLoader.load();
		synchronized (app.pending) {
			// Runnables left by an earlier test are dropped so they cannot run in the next one.
			app.pending.clear();
		}
		for (Preferences prefs : app.prefs.values()) {
			prefs.clear();
			// The flush writes the emptied preferences to their file, so a later loadPreference
			// reads nothing back.
			prefs.flush();
		}

		Graphics graphics = mock(Graphics.class);
		GL11 gl = mockGl();
		when(graphics.getWidth()).thenReturn(WIDTH);
		when(graphics.getHeight()).thenReturn(HEIGHT);
		when(graphics.getDeltaTime()).thenReturn(DELTA_TIME);
		when(graphics.getRawDeltaTime()).thenReturn(DELTA_TIME);
		when(graphics.getFramesPerSecond()).thenReturn(60);
		when(graphics.getType()).thenReturn(Graphics.GraphicsType.LWJGL);
		when(graphics.getDensity()).thenReturn(1f);
		// GL11 is reported as available while gl20 stays null, so the GL10/GL11 paths are the ones
		// taken.
		when(graphics.isGL11Available()).thenReturn(true);
		when(graphics.getGLCommon()).thenReturn(gl);
		when(graphics.getGL10()).thenReturn(gl);
		when(graphics.getGL11()).thenReturn(gl);

		Audio audio = mock(Audio.class);
		// thenAnswer makes a new mock on each call, so every sound and every piece of music is a
		// separate object.
		when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(audio.newMusic(any())).thenAnswer(i -> mock(Music.class));

		app.graphics = graphics;
		app.audio = audio;
		app.input = mock(Input.class);
		Gdx.app = app;
		Gdx.graphics = graphics;
		Gdx.audio = audio;
		Gdx.input = app.input;
		Gdx.files = app.files;
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = gl;
		Gdx.gl20 = null;
	}

	private static GL11 mockGl() {
		GL11 gl = mock(GL11.class);
		doAnswer(i -> {
			IntBuffer ids = i.getArgument(1);
			// Writes n ids from the buffer's position with absolute puts, leaving the position
			// where it was; on the first call, n = 2 writes 1 and 2.
			for (int k = 0; k < (int) i.getArgument(0); k++) ids.put(ids.position() + k, ++glIds);
			return null;
		}).when(gl).glGenTextures(anyInt(), any(IntBuffer.class));
		doAnswer(i -> {
			IntBuffer ids = i.getArgument(1);
			// Buffers draw on the same counter as textures.
			for (int k = 0; k < (int) i.getArgument(0); k++) ids.put(ids.position() + k, ++glIds);
			return null;
		}).when(gl).glGenBuffers(anyInt(), any(IntBuffer.class));
		return gl;
	}

	/**
	 * install(), then MyCaro.game as Main makes it (with UtilityDesktop) holding the sets it loads
	 * behind the splash: common, font and particle. No window and no timer thread.
	 */
	public static void installGame() {
		install();
		// Set before PortalGame is built, as Main does on desktop.
		UtilityGettor._instance = new UtilityDesktop();
		MyCaro.game = new PortalGame();
		// Set here because create(), which would set them, is not run.
		MyCaro.game.width = WIDTH;
		MyCaro.game.height = HEIGHT;
		MyCaro.game.commonTexture = new CommonTexture();
		MyCaro.game.commonTexture.loadAll();
		MyCaro.game.fontTexture = new FontTexture();
		MyCaro.game.fontTexture.loadAll();
		MyCaro.game.particleTexture = new ParticleTexture();
		MyCaro.game.particleTexture.loadAll();
	}

	/**
	 * Starts the program again on what the preferences hold (a new CaroScreen), then opens a game as
	 * its chooser row does: load is the row's ManageContent call; its set finishes loading at once
	 * and the render loop's updateContent hands it over and shows the game's first layer.
	 */
	public static CaroScreen openGame(Runnable load) {
		PreferenceHandler.loadPreference();
		CaroScreen screen = MyCaro.game.caroScreen = new CaroScreen(WIDTH, HEIGHT);
		MyCaro.game.addScreen(screen);
		load.run();
		// finishLoading blocks until every queued asset of each set is loaded, so updateContent
		// sees the sets complete.
		for (GameManagerTexture set : ManageContent.texture) set.manager.finishLoading();
		ManageContent.updateContent();
		return screen;
	}

	/** A field of o or of its superclasses, private ones too, as tests read a layer's parts. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) {
		// The walk goes from the subclass up, so a field hides one of the same name in a
		// superclass.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name + " in " + o.getClass());
	}

	/** Runs the Runnables posted so far, as the render thread does before a frame; returns how many ran. */
	public static int runPending() {
		List<Runnable> run;
		synchronized (app.pending) {
			// Copied and cleared under the lock: Runnables posted while these run wait for the
			// next call, and the count covers only the copy.
			run = new ArrayList<Runnable>(app.pending);
			app.pending.clear();
		}
		for (Runnable r : run) r.run();
		return run.size();
	}

	/**
	 * Plays frames as the render loop does: the posted Runnables, then act and draw of each stage.
	 * A stage maps touches only after its first draw has updated its camera.
	 */
	public static void step(int frames, Stage... stages) {
		for (int f = 0; f < frames; f++) {
			runPending();
			for (Stage stage : stages) {
				stage.act(DELTA_TIME);
				stage.draw();
			}
		}
	}

	/** Touches down and up at the centre of the actor, in screen coordinates, through its stage. */
	public static void tap(Actor actor) {
		Stage stage = actor.getStage();
		// stageToScreenCoordinates uses the stage camera, which a draw must have updated first.
		Vector2 p = stage.stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		tap(stage, (int) p.x, (int) p.y);
	}

	/** Touches down and up at a screen point (y down, as the input devices give it). */
	public static void tap(Stage stage, int screenX, int screenY) {
		// Pointer 0 and the left button, as a single touch gives them.
		stage.touchDown(screenX, screenY, 0, Input.Buttons.LEFT);
		stage.touchUp(screenX, screenY, 0, Input.Buttons.LEFT);
	}

	private static final class TestApplication implements Application {
		final List<Runnable> pending = new ArrayList<Runnable>();
		final Map<String, Preferences> prefs = new HashMap<String, Preferences>();
		final Files files = new LwjglFiles();
		final java.io.File prefsDir;
		Graphics graphics;
		Audio audio;
		Input input;
		int logLevel = LOG_INFO;

		TestApplication() {
			try {
				// One folder per JVM; deleteOnExit removes paths in the reverse order they were
				// registered, so the files marked later go before this folder.
				prefsDir = java.nio.file.Files.createTempDirectory("gdx-test-prefs").toFile();
				prefsDir.deleteOnExit();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public ApplicationListener getApplicationListener() {
			// No listener is run; the tests drive render and the stages themselves.
			return null;
		}

		@Override
		public Graphics getGraphics() {
			return graphics;
		}

		@Override
		public Audio getAudio() {
			return audio;
		}

		@Override
		public Input getInput() {
			return input;
		}

		@Override
		public Files getFiles() {
			return files;
		}

		@Override
		public Net getNet() {
			return null;
		}

		private void print(int level, String tag, String message, Throwable t) {
			// With libGDX levels NONE 0, ERROR 1, INFO 2 and DEBUG 3, the default INFO prints
			// errors and info but not debug.
			if (logLevel < level) return;
			System.out.println(tag + ": " + message);
			if (t != null) t.printStackTrace(System.out);
		}

		@Override
		public void log(String tag, String message) {
			print(LOG_INFO, tag, message, null);
		}

		@Override
		public void log(String tag, String message, Throwable exception) {
			print(LOG_INFO, tag, message, exception);
		}

		@Override
		public void error(String tag, String message) {
			print(LOG_ERROR, tag, message, null);
		}

		@Override
		public void error(String tag, String message, Throwable exception) {
			print(LOG_ERROR, tag, message, exception);
		}

		@Override
		public void debug(String tag, String message) {
			print(LOG_DEBUG, tag, message, null);
		}

		@Override
		public void debug(String tag, String message, Throwable exception) {
			print(LOG_DEBUG, tag, message, exception);
		}

		@Override
		public void setLogLevel(int logLevel) {
			this.logLevel = logLevel;
		}

		@Override
		public int getLogLevel() {
			return logLevel;
		}

		@Override
		public ApplicationType getType() {
			return ApplicationType.Desktop;
		}

		@Override
		public int getVersion() {
			return 0;
		}

		@Override
		public long getJavaHeap() {
			// Bytes in use on the Java heap.
			return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		}

		@Override
		public long getNativeHeap() {
			return getJavaHeap();
		}

		@Override
		public synchronized Preferences getPreferences(String name) {
			Preferences p = prefs.get(name);
			if (p == null) {
				java.io.File file = new java.io.File(prefsDir, name);
				file.deleteOnExit();
				p = new LwjglPreferences(new FileHandle(file));
				prefs.put(name, p);
			}
			return p;
		}

		@Override
		public Clipboard getClipboard() {
			return null;
		}

		@Override
		public void postRunnable(Runnable runnable) {
			synchronized (pending) {
				pending.add(runnable);
			}
		}

		@Override
		public void exit() {
		}

		@Override
		public void addLifecycleListener(LifecycleListener listener) {
		}

		@Override
		public void removeLifecycleListener(LifecycleListener listener) {
		}
	}
}
