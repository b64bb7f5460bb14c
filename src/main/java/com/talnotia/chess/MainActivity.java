package com.talnotia.chess;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;

import java.util.HashMap;
import java.util.Map;

import sfs2x.client.SmartFox;

/**
 * Android start: sets up UtilityAndroid and the game, as Main does on desktop, and hosts what
 * UtilityAndroid asks of it. The text fields lie over the game view, at the top-left screen
 * coordinates the layers give.
 */
public class MainActivity extends AndroidApplication {

	public Toast toast;
	public SmartFox client;
	private RelativeLayout layout;
	private final Map<String, EditText> textFields = new HashMap<String, EditText>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sharePng hands other apps a file:// URI, which the default VM policy would refuse.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// The argument to SmartFox is passed as it stands; this one client lives as long as the
		// activity does.
		client = new SmartFox(true);
		// Installed before inst() on the next line, so the activity is handed to this
		// UtilityAndroid and not to an earlier utility.
		UtilityGettor._instance = new UtilityAndroid();
		UtilityGettor.inst().setActivity(this);
		// the guest login's token: the same device keeps its guest account
		UserData.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		MyCaro.game = new PortalGame();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// The game draws through GL10/GL11 only, as the desktop and the test helper run it.
		cfg.useGL20 = false;
		layout = new RelativeLayout(this);
		// The game view is the layout's first child, so every text field added later lies over it.
		layout.addView(initializeForView(MyCaro.game, cfg));
		setContentView(layout);
	}

	/**
	 * The layers are built on the render thread, so the back key is handed on there.
	 */
	@Override
	public void onBackPressed() {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				MyCaro.game.onBackPress();
			}
		});
	}

	/**
	 * A field made again under the same id replaces the old one.
	 */
	public EditText makeTextField(final String id, String text, float width, float height, float marginTop, float marginLeft) {
		// The field is built on the calling thread but joins the layout only when the UI thread
		// runs the Runnable, so it is returned before it is shown.
		final HandleEditText field = new HandleEditText(this);
		field.setText(text);
		field.setSingleLine(true);
		// Sizes and margins are cut to whole pixels, e.g. 120.7 becomes 120.
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, (int) height);
		params.topMargin = (int) marginTop;
		params.leftMargin = (int) marginLeft;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// textFields is read and written only inside runOnUiThread Runnables, so it needs
				// no lock.
				EditText old = textFields.put(id, field);
				if (old != null)
					layout.removeView(old);
				layout.addView(field, params);
			}
		});
		return field;
	}

	public void hideTextField(String id) {
		setVisibility(id, View.GONE);
	}

	public void visibleTextField(String id) {
		setVisibility(id, View.VISIBLE);
	}

	private void setVisibility(final String id, final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText field = textFields.get(id);
				// An id that was never made is ignored.
				if (field != null)
					field.setVisibility(visibility);
			}
		});
	}

	public void setTextField(final String id, final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText field = textFields.get(id);
				if (field != null)
					field.setText(text);
			}
		});
	}

	/**
	 * The hint comes first here, unlike setTextField, where the id comes first.
	 */
	public void setTextHint(final String hint, final String id) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText field = textFields.get(id);
				if (field != null)
					field.setHint(hint);
			}
		});
	}

	public void showSoftKeyboard(final String id) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText field = textFields.get(id);
				if (field != null) {
					field.requestFocus();
					inputMethodManager().showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
	}

	public void hideSoftKeyboard() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The layout's window token hides the keyboard whichever field has focus.
				inputMethodManager().hideSoftInputFromWindow(layout.getWindowToken(), 0);
			}
		});
	}

	private InputMethodManager inputMethodManager() {
		return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void endGame() {
		finish();
	}

	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as offline.
		return network != null && network.isConnected();
	}

	public boolean appInstalledOrNot(String packageName) {
		try {
			// Only NameNotFoundException means not installed; the flag changes only what the
			// returned info holds.
			getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// Ads and Facebook are stand-ins (no ad or Facebook SDK here): the Facebook login hands a
	// placeholder token to the game server, as the desktop does; the rest do nothing.

	public void connectFacebook() {
		CaroSendFactory.loginFacebook("YOUR_FACEBOOK_ACCESS_TOKEN");
	}

	public void shareFacebook() {
	}

	public void likePage() {
	}

	public void showAds(boolean show) {
	}

	public void showPopup() {
	}
}
