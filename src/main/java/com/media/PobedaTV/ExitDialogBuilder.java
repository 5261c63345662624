/*
 * Base builder for exit confirmation dialogs. The constructor inflates the exit layout, sets the
 * title, and routes both the OK and Cancel buttons to this object's onClick. OK calls the
 * subclass's onConfirm and then dismisses the dialog; any other button goes through dismissDialog.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ExitDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnClickListener{
	private Context context;
    private static final String inflaterService = decodeString(toCharArray(""));

	public ExitDialogBuilder(final Context context, final int title) {
		super(context);
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(inflaterService);
		// Inflated with a null parent, so the root layout parameters from the exit layout are not
		// applied.
		final View exitLayout = inflater.inflate(R.layout.exit, null);
		setTitle(title);
		setView(exitLayout);
		setPositiveButton(android.R.string.ok, this);
		setNegativeButton(android.R.string.cancel, this);
    }
	
	public void dismissDialog(DialogInterface dialog) { 
		dialog.dismiss();
	}
	
	public abstract void onConfirm();

	/**
	 * XORs each character in place with one of five key values chosen by its position modulo 5,
	 * then returns the interned string.
	 */
	private static String decodeString(char[] encoded) {

		int i = 0;
		for (final int len = encoded.length; len > i; i++) {

			switch (i % 5) {
				case 0:
					encoded[i] ^= 29;
					break;
				case 1:
					encoded[i] ^= 102;
					break;
				case 2:
					encoded[i] ^= 10;
					break;
				case 3:
					encoded[i] ^= 104;
					break;
				default:
					encoded[i] ^= 30;
					break;
			}
		}
		return new String(encoded).intern();
	}

	/**
	 * Only a one-character string is changed, by XOR with the fifth key value.
	 */
	private static char[] toCharArray(final String str) {
		final char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 30;
		}

		return chars;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// onConfirm runs before dismiss, so a subclass that finishes its activity does so
			// while the dialog is still showing.
			onConfirm();
			dialog.dismiss();
		}
		else {
			dismissDialog(dialog);
		}
	}
}
