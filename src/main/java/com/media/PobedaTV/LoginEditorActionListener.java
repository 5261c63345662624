/*
 * Reports the action as handled only for an Enter key event that arrives with IME_NULL; a null
 * event or any other action returns false.
 */
package com.media.PobedaTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;
	
	LoginEditorActionListener(final LoginActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			return ((event != null) && (actionId == EditorInfo.IME_NULL) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
		}}
