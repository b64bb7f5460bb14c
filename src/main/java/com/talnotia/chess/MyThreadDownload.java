/*
 * Fetches an image on a background thread, scales it to the requested size, stores it as a PNG in
 * the app cache and reports the file to a listener. The constructor picks the external cache when
 * storage is mounted, else the internal one. start() spawns the thread, and run() makes one pass,
 * served from cache when allowed. Every exit path calls stop(), which clears the thread handle so
 * the loop ends.
 */
package com.talnotia.chess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.prilatec.engine.utility.IUtility;
import com.prilatec.game.common.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MyThreadDownload implements Runnable {
	
	/**
	 * Handle of the running worker; run() loops only while it equals the current thread, so
	 * clearing it through stop() ends the loop.
	 */
	private volatile Thread blinker;
	String id;
	String link;
	int width, height;
	String localPath;
	IUtility.IPictureDownloadListener listener;
	File cacheDir;
	/**
	 * When false, an existing cached file is ignored and the image is downloaded again,
	 * overwriting that file.
	 */
	public boolean canCache = true;
	
	public MyThreadDownload(MainActivity context, String id, String link, int width, int height, String localPath, IUtility.IPictureDownloadListener listener) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = context.getExternalCacheDir();
		else
			cacheDir = context.getCacheDir();
		
		this.id = id;
		this.link = link;
		this.width = width;
		this.height = height;
		this.localPath = localPath;
		this.listener = listener;
		
		Log.println("Download avatar : " + link);
	}
	
	public void start() {
		blinker = new Thread(this);
		try {
			blinker.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void stop() {
		blinker = null;
	}

	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		while (blinker == thisThread) {
			try {
				File fileOut = new File(cacheDir, localPath);

				if (canCache && fileOut.exists()) {
					Log.println("Da ton tai anh!! Ko phai down lai");
					listener.onFinishLoading(id, fileOut);
					stop();
					break;
				} else {
					//chi danh cho download
					if (null == link || !link.equals("")) {
						Log.println(" Link  " + link);
						URL url = new URL(link);
						URLConnection connection = url.openConnection();
						Bitmap b = BitmapFactory.decodeStream(connection.getInputStream());
						Bitmap scaledInputBitmap = Bitmap.createScaledBitmap(b, width, height, true);

						OutputStream out = new FileOutputStream(fileOut);
						scaledInputBitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
						out.flush();
						out.close();
						Log.println("DOWNLOAD thanh cong");
						listener.onFinishLoading(id, fileOut);
						// There is no break here; stop() nulls the handle, so the loop condition
						// fails on the next check.
						stop();
					} else {
						// An empty link ends the thread without notifying the listener.
						stop();
						break;
					}
				}
			} catch (Exception e) {
				Log.println("Gallery loi gi nay " + e);
				listener.onError(e);
				stop();
			}
		}
	}
}
