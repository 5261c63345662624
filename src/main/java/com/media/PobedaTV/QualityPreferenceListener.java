/*
 * Handles a change to the quality preference by marking the settings as updating and sending time
 * zone, offset and the new quality together through the client from getRestClient. The time zone
 * and offset are read from their preferences as currently stored. Returning true lets the
 * preference store the new value.
 */
package com.media.PobedaTV;

import android.preference.ListPreference;
import android.preference.Preference;

class QualityPreferenceListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;
	final ListPreference timeZonePreference;
	final ListPreference offsetPreference;
	
	QualityPreferenceListener(final Settings settings, final ListPreference timeZonePreference, final ListPreference offsetPreference) {
		this.settings = settings;
		this.timeZonePreference = timeZonePreference;
		this.offsetPreference = offsetPreference;
	}
	
	@Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
    	final String qualityValue = newValue.toString();
    	Settings.setUpdating(settings, true);
    	Settings.getRestClient(settings).setMultipleSettings(timeZonePreference.getValue(), offsetPreference.getValue(), qualityValue);
    	return true;
    }

	}
