/*
 * Saves the player picked in a list dialog as the default and closes the dialog, without starting
 * playback.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

final class DefaultPlayerClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final PlayerOption[] players;

    DefaultPlayerClickListener(Context context, PlayerOption[] players) {
        this.context = context;
        this.players = players;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Сохраняем выбранный плеер как плеер по умолчанию
        AppUtils.saveDefaultPlayer(context, players[which].packageName, players[which].activityName, players[which].label);
        dialog.dismiss();
    }
}
