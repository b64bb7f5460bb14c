/*
 * Starts MainActivity under Robolectric before each test and exercises the IUtility that
 * UtilityGettor then returns, checking that it is UtilityAndroid and that its calls reach Android.
 * The checks cover asset reads matched against the desktop readers, EditText overlays above the GL
 * view, toasts, dialogs, store and share intents, connectivity, a cached picture and the back key.
 * Robolectric's shadows record started intents, toasts and dialogs, and let tests set the active
 * network, storage state and which intents resolve. The Android ID goes into secure settings
 * before the activity starts, so the device id read at startup can be checked.
 */
package com.talnotia.chess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.brick.logic.ReadData;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The Android start, and what UtilityAndroid does through it, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private IUtility utility;

	@Before
	public void start() throws Exception {
		// Set before the activity is built, since the first test expects this value in
		// UserData.deviceId after startup.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// setup() runs the activity through create, start and resume.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		utility = UtilityGettor.inst();
	}

	@Test
	public void startsTheGameAndReadsItsFilesFromAssets() throws Exception {
		assertTrue(utility instanceof UtilityAndroid);
		assertNotNull(MyCaro.game);
		assertSame(activity, Gdx.app);
		assertEquals("com.talnotia.classicGameLegend", activity.getPackageName());
		assertNotNull(utility.getClient());
		assertEquals("a1b2c3", UserData.deviceId);

		Localization.vn.clear();
		utility.loadLocalize();
		assertNotNull(Localization.getString("CHECK_NETWORK"));

		// The same files as the desktop readers see in the working directory (assets/).
		assertArrayEquals(com.prilatec.game.egg.ReadData.getData("1.txt"), utility.getData("1.txt"));
		assertArrayEquals(ReadData.getData("splash.txt"), utility.getDataBrick("splash.txt"));
		ReadData.map[6] = new int[10][][];
		utility.getMap("level6.txt", 6);
		// The shallow clone keeps the levels read from assets even if the desktop reader writes
		// into the same map[6] array; assertArrayEquals then compares the nested arrays element by
		// element.
		int[][][] fromAssets = ReadData.map[6].clone();
		ReadData.getMap("level6.txt", 6);
		assertArrayEquals(ReadData.map[6], fromAssets);
	}

	@Test
	public void textFieldLiesOverTheGameView() {
		// The test expects the last two arguments, 100 and 20, to become the top and left margins.
		utility.makeTextFieldWithScreenCoordinate(null, "nameLogIn", "abc", 200, 40, 100, 20);
		EditText field = ((UtilityAndroid) utility).arrayEditText.get("nameLogIn");
		assertTrue(field instanceof HandleEditText);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) field.getLayoutParams();
		assertEquals(100, params.topMargin);
		assertEquals(20, params.leftMargin);
		// The GLSurfaceView is the first child of the field's parent, so the field is drawn over
		// the game.
		assertTrue(((RelativeLayout) field.getParent()).getChildAt(0) instanceof GLSurfaceView);
		assertEquals("abc", utility.getString("nameLogIn"));

		utility.setTextField("nameLogIn", "player");
		assertEquals("player", utility.getString("nameLogIn"));
		utility.setTextFieldHint("Name", "nameLogIn");
		assertEquals("Name", field.getHint().toString());
		utility.hideTextField("nameLogIn");
		// Hiding uses GONE, so the field also gives up its layout space.
		assertEquals(View.GONE, field.getVisibility());
		utility.visibleTextField("nameLogIn");
		assertEquals(View.VISIBLE, field.getVisibility());
	}

	@Test
	public void toastAndADialogWhoseButtonEndsTheActivity() {
		utility.toast("first", true);
		utility.toast("second", true);
		assertEquals("second", ShadowToast.getTextOfLatestToast());

		utility.showStringDialog("Title", "No network");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("No network", shadowOf(dialog).getMessage().toString());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the click posted before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storeAndShareIntents() {
		utility.openStore("com.example.game");
		assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(activity).getNextStartedActivity().getData());

		// No store app: the web page, which a browser handles.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.game"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		utility.openStore("com.example.game");
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
		// Off again so the share intent below is not checked.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		File png = new File(activity.getCacheDir(), "1.png");
		utility.sharePng(new FileHandle(png), "My score");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("My score", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		assertTrue(utility.isOnline());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(utility.isOnline());
	}

	@Test
	public void downloadHandsBackACachedPictureWithoutDownloading() throws Exception {
		// External storage must read as mounted for getExternalCacheDir to give a directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cached = new File(activity.getExternalCacheDir(), "player.png");
		new FileOutputStream(cached).close();
		final File[] got = new File[1];
		// The listener may run on another thread, so the test waits on a latch for up to 10 s;
		// onError counts down too, so a failure ends the wait and then fails on got[0] being null.
		final CountDownLatch done = new CountDownLatch(1);
		// The link would never resolve: only the cached file can answer.
		utility.downloadPictureAsync("player", "http://avatar.invalid/player.png", 64, 64, "player.png",
				new IUtility.IPictureDownloadListener() {
					@Override
					public void onFinishLoading(String id, File file) {
						got[0] = file;
						done.countDown();
					}

					@Override
					public void onError(Exception e) {
						done.countDown();
					}
				});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(cached, got[0]);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void backKeyReachesPortalGameOnRenderThread() throws Exception {
		final int[] backs = new int[1];
		// Replaces the game with one that only counts back presses.
		MyCaro.game = new PortalGame() {
			@Override
			public void onBackPress() {
				backs[0]++;
			}
		};
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		// Neither key event finishes the activity or reaches onBackPress at once.
		assertEquals(0, backs[0]);

		// What the render thread runs before its next frame.
		Field posted = AndroidApplication.class.getDeclaredField("runnables");
		posted.setAccessible(true);
		for (Runnable r : (Array<Runnable>) posted.get(activity))
			r.run();
		assertEquals(1, backs[0]);
	}
}
