/*
 * Caps a numeric EditText: on each text change the trimmed input is parsed as a long and, if it
 * exceeds maxValue, replaced by maxValue.
 */
package com.media.PobedaTV;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class MaxValueTextWatcher implements TextWatcher {
	final EditText editText;
	final ChannelsActivity activity;
	final int maxValue;
	
	MaxValueTextWatcher(final ChannelsActivity activity, final EditText editText, final int maxValue) {
		this.activity = activity;
		this.editText = editText;
		this.maxValue = maxValue;
	}

	public void afterTextChanged(Editable s) {}
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		final String input = editText.getText().toString().trim();
		// Empty or non-numeric input leaves value at -1, so it is left as typed whenever maxValue
		// is zero or more. For example, with maxValue 999, typing 1500 becomes 999.
		long value = -1;

		try {
			value = Long.valueOf(input);
		} catch (NumberFormatException ignored) {}	

		try {
			if (value > maxValue) {	
				// setText fires the text watchers again, so the activity's watcher is detached
				// before the replacement and reattached after it.
				editText.removeTextChangedListener(ChannelsActivity.getTextWatcher(activity));
				editText.setText(String.valueOf(maxValue));
				editText.addTextChangedListener(ChannelsActivity.getTextWatcher(activity));
			}
		} catch (NumberFormatException e) {throw e;}
	}
	}
