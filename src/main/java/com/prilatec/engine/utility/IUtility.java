package com.prilatec.engine.utility;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;

import sfs2x.client.SmartFox;

/**
 * Platform services used by the game; each platform supplies its own implementation.
 */
public interface IUtility {
	/**
	 * Platform identifiers: DESKTOP is 0 and ANDROID is 1.
	 */
	public static int DESKTOP = 0, ANDROID = 1;

	void runOnUiThread(Runnable method);

	void setActivity(Object activity);
	
	void showProgressDialog(String title, String msg);
	
	void hideProgressDialog();

	/**
	 * Results are reported through the listener instead of a return value.
	 */
	void downloadPictureAsync(String id, String imgUrl, int width, int height, String filename, IUtility.IPictureDownloadListener listener);
	
	void showStringDialog(final String text, final String title);
	
	void toast(String text, boolean showlong);

	public void setTextField(String id, String text);

	public void hideTextField(String id);

	public String getString(String id);

	public void visibleTextField(String id);

	/**
	 * marginTop and marginLeft are screen coordinates with the origin at the top left.
	 */
	public void makeTextFieldWithScreenCoordinate(Stage stage, String id, String hint, float width, float height, float marginTop, float marginLeft);

	public void showSoftKeyBoard(String id);

	public void hideSoftKeyboard();

	public void setTextFieldHint(String id, String hint);

	public void endActivity();

	public SmartFox getClient();

	public void connectFacebook();

	public void getGiftCode(int i);

	public boolean isOnline();

	public void likePage();

	public void showAds(boolean request);

	public void openStore(String packageName);

	public void loadLocalize();

	public void showPopup();

	public void sharePng(FileHandle handle, String gcap);

	public void openStoreDeveloper();

	public boolean checkAppExist();

	/**
	 * this function used to get data value
	 * 
	 * @param fileName
	 *            mean path of file
	 */
	public int[][] getData(String fileName);

	/**
	 * this function used to get data brick java
	 * 
	 * @param fileName
	 *            mean path of file
	 */

	public int[][] getDataBrick(String fileName);
	
	/**
	 * this function used to get map
	 * 
	 * @param fileName
	 *            mean path of file
	 */
	
	public void getMap(String fileName, int level);

	/**
	 * Callback for downloadPictureAsync: onFinishLoading receives the id that was passed in and
	 * the stored file, and onError is called on failure.
	 */
	public static interface IPictureDownloadListener {
		public void onFinishLoading(String id, File file);

		public void onError(Exception e);
	}
}
