/*
 * Reuses all of ChannelNumberKeyListener's key handling and changes only the confirm action,
 * supplying a VodPageOkListener over the same field.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

// Keys of the page number field: as the channel number field's, Enter opens the page
class VodPageKeyListener extends ChannelNumberKeyListener {
    VodPageKeyListener(ChannelsActivity activity, EditText pageField, int pages, AlertDialog dialog) {
        // The page count is accepted but neither stored nor passed on.
        super(activity, pageField, dialog);
    }

    @Override
    DialogInterface.OnClickListener okListener() {
        return new VodPageOkListener(activity, editText);
    }
}
