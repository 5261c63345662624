/*
 * Turns the page number typed into the field into a setVodPage call on the activity when OK is
 * pressed.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.widget.EditText;

// OK of the page number dialog: opens the page entered
class VodPageOkListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final EditText pageField;

    VodPageOkListener(ChannelsActivity activity, EditText pageField) {
        this.activity = activity;
        this.pageField = pageField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Surrounding spaces are trimmed. Empty text, or text like abc, throws
            // NumberFormatException and the press does nothing. No range check is made here, so
            // any int parsed reaches setVodPage.
            activity.setVodPage(Integer.parseInt(pageField.getText().toString().trim()));
        } catch (NumberFormatException ignored) {
        }
    }
}
