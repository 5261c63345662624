/*
 * Player chooser for the archive screen that hands the selected player's url to the activity's
 * openUrl; its own dialog click callback does nothing.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

class ArchivePlayerChooser extends PlayerChooserDialog {

    final ArchiveActivity activity;

    ArchivePlayerChooser(ArchiveActivity archiveActivity, Context context, String url) {
        super(context, url);
        activity = archiveActivity;
    }

    @Override
    public void onPlayerSelected(String url) {
        ArchiveActivity.openUrl(activity, url);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
