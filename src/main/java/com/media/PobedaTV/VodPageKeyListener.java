package com.media.PobedaTV;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

// Keys of the page number field (it takes no input of its own): digits, delete, and Enter to open the page
class VodPageKeyListener implements View.OnKeyListener {
    final ChannelsActivity activity;
    final EditText pageField;
    final int pages;
    final AlertDialog dialog;

    VodPageKeyListener(ChannelsActivity activity, EditText pageField, int pages, AlertDialog dialog) {
        this.activity = activity;
        this.pageField = pageField;
        this.pages = pages;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            pageField.append(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        switch (keyCode) {
        case KeyEvent.KEYCODE_DEL: {
            int length = pageField.getText().length();
            if (length > 0) {
                pageField.getText().delete(length - 1, length);
            }
            return true;
        }
        case KeyEvent.KEYCODE_ENTER:
        case KeyEvent.KEYCODE_DPAD_CENTER:
            dialog.dismiss();
            try {
                activity.setVodPage(Integer.parseInt(pageField.getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
            return true;
        default:
            return false;
        }
    }
}
