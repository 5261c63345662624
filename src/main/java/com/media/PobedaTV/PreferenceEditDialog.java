/*
 * A dialog builder that is also its own button listener. It shows a numeric field filled with the
 * current code, and on OK it sends the typed code to the server.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.media.PobedaTV.rest.ApiClient;

// Dialog that replaces the parent code preference's own dialog: it starts from the code the server holds
class PreferenceEditDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    final SettingsPreferenceClickListener owner;
    private EditText codeEdit;

    PreferenceEditDialog(SettingsPreferenceClickListener listener, Context context, String currentCode) {
        super(context);
        owner = listener;
        codeEdit = new EditText(context);
        // TYPE_CLASS_NUMBER brings up a digits-only keyboard.
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setText(currentCode);
        setTitle(R.string.parent_code);
        setView(codeEdit);
        setPositiveButton(android.R.string.ok, this);
        setNegativeButton(android.R.string.cancel, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both buttons arrive here. Only OK sends the code, through the ApiClient singleton, and
        // sets the settings screen's updating flag.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ApiClient.getInstance().changeParentCode(codeEdit.getText().toString());
            Settings.setUpdating(owner.settings, true);
        }
        dialog.dismiss();
    }
}
