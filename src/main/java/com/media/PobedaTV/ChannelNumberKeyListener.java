/*
 * Turns key presses in the channel number dialog into edits of the typed number or a start of the
 * channel, and consumes every key it handles.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

// Keys of the channel number field (it has no input method): digits are appended, DEL removes
// the last one, Enter/Center runs the dialog's OK (start the channel) and closes the dialog
class ChannelNumberKeyListener implements View.OnKeyListener {
    final ChannelsActivity activity;
    final EditText editText;
    final AlertDialog dialog;

    ChannelNumberKeyListener(ChannelsActivity activity, EditText editText, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Key-up events are passed on unhandled, so each press acts only once.
            return false;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so subtracting KEYCODE_0 gives the digit:
            // KEYCODE_7 yields 7, which is appended as "7".
            editText.append(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: {
                Editable text = editText.getText();
                // DEL on an empty field is still consumed, so it never reaches the dialog.
                if (text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
                return true;
            }
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Calling the OK listener directly does not close the dialog the way a button
                // click does, hence the explicit dismiss.
                okListener().onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                return true;
            default:
                return false;
        }
    }

    // What Enter does: the dialog's OK
    DialogInterface.OnClickListener okListener() {
        // Builds a fresh start listener on each Enter, bound to the same activity and field.
        return new ChannelNumberStartListener(activity, editText);
    }
}
