/*
 * When the time offset preference changes, sends the new offset to the server together with the
 * current time zone and quality in one request.
 */
package com.media.PobedaTV;

import android.preference.ListPreference;
import android.preference.Preference;

class OffsetPreferenceListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;
	final ListPreference timeZonePreference;
	final ListPreference qualityPreference;
	
	OffsetPreferenceListener(final Settings settings, final ListPreference timeZonePreference, final ListPreference qualityPreference) {
		this.settings = settings;
		this.timeZonePreference = timeZonePreference;
		this.qualityPreference = qualityPreference;
	}
	
	@Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
    	final String offsetValue = newValue.toString();
    	Settings.setOffsetUpdating(settings, true);
    	// The offset comes from newValue because the preference still holds the old value while
    	// this runs; the other two values are read as stored.
    	Settings.getRestClient(settings).setMultipleSettings(timeZonePreference.getValue(), offsetValue, qualityPreference.getValue());
    	// Returning true lets the preference save the new value.
    	return true;
    }

	}
