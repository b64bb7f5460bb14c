/*
 * Subclasses the platform text field to intercept key events before the input method receives
 * them, then keeps default handling.
 */
package com.talnotia.chess;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

public class HandleEditText extends EditText {
	
	public HandleEditText(Context context) {
		super(context);
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getAction();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
