/*
 * Exit confirmation for the channels screen. On confirm it sets RESULT_OK with an integer extra of
 * 4 under a key built by decodeString, then finishes the activity.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

class ChannelsExitDialog extends ExitDialogBuilder {
	final ChannelsActivity activity;

	ChannelsExitDialog(ChannelsActivity activity, final Context context, final int title) {
		super(context, title);
		this.activity = activity;
	}

    public void onConfirm() {
    	final Intent		intent	= new Intent();
		
		intent.putExtra(extraKey, 4);
		activity.setResult(Activity.RESULT_OK, intent);
    	activity.finish();
    }

	private	static final String					extraKey = decodeString(toCharArray(""));

	/**
	 * XORs each character in place with one of five key values chosen by its position modulo 5;
	 * the keys differ from those in the other classes.
	 */
	private static String decodeString(char[] encoded) {

		int i = 0;
		for (final int len = encoded.length; len > i; i++) {

			switch (i % 5) {
				case 0:
					encoded[i] ^= 63;
					break;
				case 1:
					encoded[i] ^= 15;
					break;
				case 2:
					encoded[i] ^= 41;
					break;
				case 3:
					encoded[i] ^= 5;
					break;
				default:
					encoded[i] ^= 64;
					break;
			}
		}
		return new String(encoded).intern();
	}

	/**
	 * Only a one-character string gets its character XOR-ed, using the last key value.
	 */
	private static char[] toCharArray(final String str) {
		final char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 64;
		}

		return chars;
	}
}
