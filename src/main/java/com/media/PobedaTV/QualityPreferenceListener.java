package com.media.PobedaTV;

import android.preference.ListPreference;
import android.preference.Preference;

class QualityPreferenceListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;
	final ListPreference first;
	final ListPreference second;
	
	QualityPreferenceListener(final Settings settings, final ListPreference first, final ListPreference second) {
		this.settings = settings;
		this.first = first;
		this.second = second;
	}
	
	@Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
    	final String qualityValue = newValue.toString();
    	Settings.setUpdating(settings, true);
    	Settings.getRestClient(settings).setMultipleSettings(first.getValue(), second.getValue(), qualityValue);
    	return true;
    }

	}
