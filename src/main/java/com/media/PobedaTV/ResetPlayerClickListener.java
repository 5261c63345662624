/*
 * Preference click handler for the settings screen. It clears the stored default player through
 * AppUtils, shows a long toast with the default_player_reset string, and returns true to mark the
 * click as handled.
 */
package com.media.PobedaTV;

import android.preference.Preference;
import android.widget.Toast;

class ResetPlayerClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    ResetPlayerClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.clearDefaultPlayer(this.settings);
        Toast.makeText(this.settings, settings.getResources().getString(R.string.default_player_reset), Toast.LENGTH_LONG).show();
        return true;
    }
}
