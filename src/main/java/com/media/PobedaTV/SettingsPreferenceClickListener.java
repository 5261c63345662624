package com.media.PobedaTV;

import android.preference.EditTextPreference;
import android.preference.Preference;

class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    final Settings settings;
    final String key;

    SettingsPreferenceClickListener(Settings settingsActivity, String s) {
        settings = settingsActivity;
        key = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((EditTextPreference)preference).getDialog().dismiss();
        (new PreferenceEditDialog(this, Settings.getRestClient(settings).getContext(), key)).show();
        return true;
    }
}
