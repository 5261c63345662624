/*
 * Sends the new code through the settings screen's REST client, then flags the screen as updating.
 */
package com.media.PobedaTV;

import android.preference.Preference;

// Parent code preference: a new code is sent to the server
class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final Settings settings;

    PreferenceChangeListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Settings.getRestClient(settings).changeParentCode(newValue.toString());
        Settings.setUpdating(settings, true);
        // Returning true lets the preference store the new value locally.
        return true;
    }
}
