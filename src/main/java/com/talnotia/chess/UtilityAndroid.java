/*
 * Bridges a game's platform-independent utility interface to an Android activity: dialogs, toasts,
 * native text fields, image downloads, store and share intents, and asset loading. setActivity
 * must run first, because most methods do nothing or return a default (empty string, false, null)
 * while the activity is null. UI work is posted to the activity's UI thread through runOnUiThread.
 * Text-field calls are forwarded to the activity, and fields it creates are also kept in a map
 * keyed by type.
 */
package com.talnotia.chess;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.egg.ReadData;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import sfs2x.client.SmartFox;

public class UtilityAndroid implements IUtility
{
	private static final String tag = "Utility Android";
	/**
	 * Set only through setActivity; the cast means the object passed there must be a MainActivity
	 * or a ClassCastException is thrown.
	 */
	private MainActivity activity;
	/**
	 * At most one progress dialog is tracked; showing a new one dismisses the old one first.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Fields created by makeTextFieldWithScreenCoordinate, keyed by type; getString reads from
	 * here, and a repeated type replaces the earlier entry.
	 */
	public Map<String, EditText> arrayEditText = new HashMap<String, EditText>();
	public Map<String, RelativeLayout.LayoutParams> arrayLayout = new HashMap<String, RelativeLayout.LayoutParams>();
	private AlertDialog dialog;

	@Override
	public void setActivity(Object activity)
	{
		this.activity = (MainActivity) activity;
	}

	@Override
	public void showProgressDialog(final String title, final String msg)
	{
		Gdx.app.log(tag, "show GameDialog");
		if(activity != null)
		{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Dismissing before replacing keeps an earlier dialog from staying on
						// screen with no reference left to close it.
						if (progressDialog != null)
							progressDialog.dismiss();
						
						progressDialog = ProgressDialog.show(activity, title, msg, true);
					}
				});
		}
	}

	@Override
	public void hideProgressDialog()
	{
		if(activity != null)
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Gdx.app.log(tag, "hide GameDialog");
					if (progressDialog != null)
					{
						progressDialog.hide();
						progressDialog.dismiss();
					}
				}
			});
		}
	}

	@Override
	public void runOnUiThread(Runnable method)
	{
		// There is no null check here, unlike the other methods; callers guard the activity before
		// posting.
		activity.runOnUiThread(method);
	}

	@Override
	public void downloadPictureAsync(String id, String link, int width, int height,
			String localPath,
			IUtility.IPictureDownloadListener listener)
	{
		if(activity != null)
		{
			// Each call starts its own thread, and the listener is invoked from that worker
			// thread, not the UI thread.
			MyThreadDownload threadDownload = new MyThreadDownload(activity, id, link, width, height, localPath, listener);		
			threadDownload.start();
		}
	}

	@Override
	public void toast(final String toast, final boolean shortTime)
	{
		if(activity != null)
		{
			Gdx.app.log(tag, "toast : " + toast);
			runOnUiThread(new Runnable()
			{		
				@Override
				public void run()
				{
					// A single Toast held by the activity is reused, so a new message replaces the
					// text of the current one.
					if(activity.toast != null)
					{
						try
						{
							// Probes the existing toast's view; if that throws, the catch builds a
							// fresh toast with the new text instead.
							activity.toast.getView().isShown();
							activity.toast.setText(toast);
						}
						catch (Exception e)
						{
							activity.toast = Toast.makeText(activity, toast, Toast.LENGTH_SHORT);
						}
						activity.toast.show();
					}
					else
					{
						activity.toast = Toast.makeText(activity, toast, Toast.LENGTH_SHORT);
						activity.toast.show();
					}
				}
			});	
		}
	}

	@Override
	public void makeTextFieldWithScreenCoordinate(Stage stage, String type, String content, float width, float height,
			float marginTop, float marginLeft)
	{
		if(activity != null)
		{
			arrayEditText.put(type, activity.makeTextField(type, content, width, height, marginTop, marginLeft));
		}
	}

	@Override
	public void hideTextField(String type)
	{
		if(activity != null)
		{
			activity.hideTextField(type);
		}
	}
	@Override
	public String getString(String type)
	{
		// With an activity set, the type must already have been created through
		// makeTextFieldWithScreenCoordinate, since a missing key gives null and the call throws.
		return activity == null ? "" : arrayEditText.get(type).getText().toString();
	}
	@Override
	public void setTextField(String type, String content)
	{
		if(activity != null)
		{
			activity.setTextField(type, content);
		}
	}
	@Override
	public void visibleTextField(String type)
	{
		if(activity != null)
		{
			activity.visibleTextField(type);
		}
	}
	@Override
	public void showSoftKeyBoard(String type)
	{
		if(activity != null)
		{
			activity.showSoftKeyboard(type);
		}
	}
	@Override
	public void hideSoftKeyboard()
	{
		if(activity != null)
		{
			activity.hideSoftKeyboard();
		}
	}
	@Override
	public void setTextFieldHint(String hintText, String type)
	{
		if(activity != null)
		{
			activity.setTextHint(hintText, type);
		}
	}
	@Override
	public void endActivity()
	{
		if(activity != null)
		{
			activity.endGame();
		}
	}
	@Override
	public void connectFacebook()
	{
		if(activity != null)
		{
			activity.connectFacebook();
		}
	}
	@Override
	public void getGiftCode(int id)
	{
		if(activity != null)
		{
			activity.shareFacebook();
		}
	}
	@Override
	public boolean isOnline()
	{
		return activity == null ? false : activity.isOnline();
	}

	@Override
	public void showStringDialog(final String title, final String content)
	{
		if(activity != null)
		{
			runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					dialog = new AlertDialog.Builder(activity).create();
					dialog.setTitle(title);
					dialog.setMessage(content);
					// Confirming both dismisses the dialog and calls endActivity, which asks the
					// activity to end the game.
					dialog.setButton("Đồng ý", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							endActivity();
						}
					});
					dialog.show();
				}
			});
		}
	}

	@Override
	public SmartFox getClient()
	{
		// Returns the activity's shared client object, or null before setActivity.
		return activity == null ? null : activity.client;
	}

	@Override
	public void likePage()
	{
		if(activity != null)
		{
			activity.likePage();
		}
	}

	@Override
	public void showAds(boolean show)
	{
		if(activity != null)
		{
			activity.showAds(show);
		}
	}

	@Override
	public void openStore(String url)
	{
		if(activity != null)
		{
			try
			{
				// Tries the store app's market scheme first; if no activity handles it, the catch
				// opens the same details page on the web.
				activity.startActivity
				(
					new Intent
					(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + url)
					)
				);
			}
			catch (ActivityNotFoundException anfe)
			{
				activity.startActivity
				(
					new Intent
					(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + url)
					)
				);
			}
		}
	}

	@Override
	public void loadLocalize()
	{
		if(activity != null)
		{
			AssetManager assets = activity.getAssets();
			try
			{
				// Localization strings come from a fixed asset name; if it cannot be opened, the
				// error is only printed and nothing is loaded.
				InputStream inputStream = assets.open("Localize.txt");
				Localization.load(inputStream);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showPopup()
	{
		if(activity != null)
		{
			activity.showPopup();
		}
	}

	@Override
	public void sharePng(FileHandle pathFile, String content)
	{
		if(activity != null)
		{
			Intent intent = new Intent();
	        intent.setAction(Intent.ACTION_SEND);
	        intent.setType("image/png");
	        // The image goes to the chooser as a file URI, with content as the accompanying text.
	        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pathFile.file()));
	        System.out.println("CONTEN N YA ** " + content);
	        intent.putExtra(Intent.EXTRA_TEXT, content);
	        activity.startActivity(Intent.createChooser(intent, "Share via"));
		}
	}

	@Override
	public void openStoreDeveloper()
	{
		if(activity != null)
		{
			try
			{
				// Uses the same market-then-web fallback as openStore, for a fixed developer
				// listing.
				activity.startActivity
				(
					new Intent
					(
						Intent.ACTION_VIEW,
						Uri.parse("market://developer?id=LightGame")
					)
				);
			}
			catch (ActivityNotFoundException anfe)
			{
				activity.startActivity
				(
					new Intent
					(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/developer?id=LightGame")
					)
				);
			}		
		}
	}

	@Override
	public boolean checkAppExist()
	{
		// Returns false when no activity is set; otherwise asks whether the configured banner
		// package is installed.
		return activity == null ? false : activity.appInstalledOrNot(ConfigModel.packageBanner);
	}

	@Override
	public int[][] getData(String path)
	{
		// Stays null if there is no activity or the asset cannot be opened, so callers must handle
		// a null table.
		int[][] data = null;
		if(activity != null)
		{
			AssetManager asset = activity.getAssets();
			try
			{
				InputStream is = asset.open(path);
				data = ReadData.loadData(is);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return data;
	}

	@Override
	public void getMap(String path, int index)
	{
		if(activity != null)
		{
			AssetManager asset = activity.getAssets();
			try
			{
				InputStream is = asset.open(path);
				// Hands the asset stream and index to the brick reader, which returns nothing
				// here; open failures are only printed.
				com.prilatec.game.brick.logic.ReadData.loadMap(is, index);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public int[][] getDataBrick(String path)
	{
		// Works the same as getData but parses with the brick game's reader, returning null with
		// no activity or on an IO failure.
		int[][] data = null;
		if(activity != null)
		{
			AssetManager asset = activity.getAssets();
			try
			{
				InputStream is = asset.open(path);
				data = com.prilatec.game.brick.logic.ReadData.loadData(is);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return data;
	}
}
