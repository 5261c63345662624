package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

class ArchivePlayerChooser extends PlayerChooserDialog {

    final ArchiveActivity activity;

    ArchivePlayerChooser(ArchiveActivity archiveActivity, Context context1, String s) {
        super(context1, s);
        activity = archiveActivity;
    }

    @Override
    public void onPlayerSelected(String s) {
        ArchiveActivity.openUrl(activity, s);
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
