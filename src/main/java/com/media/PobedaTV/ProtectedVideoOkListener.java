/*
 * Handles the positive button of the code dialog that VodFilmDialogCancelListener builds for a
 * film without a link. It reads the password field from the inflated view, copies the text into
 * the shared StringBuffer, and starts the film through ChannelsActivity.playVideo with that code.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.media.PobedaTV.base.Video;

// OK of the parental code dialog for a film: asks for the film with the code entered
class ProtectedVideoOkListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final View codeView;
    final StringBuffer code;
    final Video video;

    ProtectedVideoOkListener(ChannelsActivity activity, View codeView, StringBuffer code, Video video) {
        this.activity = activity;
        this.codeView = codeView;
        this.code = code;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText password = (EditText) codeView.findViewById(R.id.password);
        // Clearing the buffer first means a second press replaces the earlier code instead of
        // appending to it.
        code.setLength(0);
        code.append(password.getText().toString());
        ChannelsActivity.playVideo(activity, video, code.toString());
    }
}
