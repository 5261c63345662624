package com.media.PobedaTV;

import android.preference.ListPreference;
import android.preference.Preference;

class OrderPreferenceListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;
	final ListPreference first;
	final ListPreference second;
	
	OrderPreferenceListener(final Settings settings, final ListPreference first, final ListPreference second) {
		this.settings = settings;
		this.first = first;
		this.second = second;
	}
	
	@Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
    	final String orderValue = newValue.toString();
    	Settings.setOrderUpdating(settings, true);
    	Settings.getRestClient(settings).setMultipleSettings(first.getValue(), orderValue, second.getValue());
    	return true;
    }

	}
