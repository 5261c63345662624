/*
 * Reacts to a change of the time preference. It marks Settings as updating and sends the new time,
 * together with the current offset and quality values, in one setMultipleSettings call.
 */
package com.media.PobedaTV;

import android.preference.ListPreference;
import android.preference.Preference;

class TimeChangeListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;
	final ListPreference offsetPreference;
	final ListPreference qualityPreference;
	
	TimeChangeListener(final Settings settings, final ListPreference offsetPreference, final ListPreference qualityPreference) {
		this.settings = settings;
		this.offsetPreference = offsetPreference;
		this.qualityPreference = qualityPreference;
	}
	
	@Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
    	final String timeValue = newValue.toString();
    	Settings.setUpdating(settings, true);
    	Settings.getRestClient(settings).setMultipleSettings(timeValue, offsetPreference.getValue(), qualityPreference.getValue());
    	// Returning true lets the preference store the new value.
    	return true;
    }

	}
