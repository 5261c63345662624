package com.media.PobedaTV;

import android.preference.ListPreference;
import android.preference.Preference;

class TimeChangeListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;
	final ListPreference first;
	final ListPreference second;
	
	TimeChangeListener(final Settings settings, final ListPreference first, final ListPreference second) {
		this.settings = settings;
		this.first = first;
		this.second = second;
	}
	
	@Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
    	final String timeValue = newValue.toString();
    	Settings.setUpdating(settings, true);
    	Settings.getRestClient(settings).setMultipleSettings(timeValue, first.getValue(), second.getValue());
    	return true;
    }

	}
