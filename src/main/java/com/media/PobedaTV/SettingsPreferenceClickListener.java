/*
 * On a preference click it dismisses the preference's own edit dialog and shows a
 * PreferenceEditDialog instead, built from the settings' REST client context and the stored
 * parentCode; returning true marks the click as handled. The preference must be an
 * EditTextPreference, or the cast throws.
 */
package com.media.PobedaTV;

import android.preference.EditTextPreference;
import android.preference.Preference;

class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    final Settings settings;
    final String parentCode;

    SettingsPreferenceClickListener(Settings settingsActivity, String parentCode) {
        settings = settingsActivity;
        this.parentCode = parentCode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((EditTextPreference)preference).getDialog().dismiss();
        (new PreferenceEditDialog(this, Settings.getRestClient(settings).getContext(), parentCode)).show();
        return true;
    }
}
