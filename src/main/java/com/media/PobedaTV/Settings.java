/*
 * Preference screen for the app's settings. It is themed by the text size level before
 * super.onCreate. onCreate loads R.xml.settings and clears every change flag. It then registers
 * itself as the shared client's context and callback, and fills the video quality, EPG offset and
 * time zone lists from the client's config. Each list's change listener receives the other two
 * lists. Listener classes reach back in through the static helpers getRestClient, setUpdating and
 * setOffsetUpdating. finish returns 5 or 6 in its result so the main activity knows whether to
 * reload.
 */
package com.media.PobedaTV;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.media.PobedaTV.rest.ApiClient;
import com.media.PobedaTV.rest.ApiListener;
import com.media.PobedaTV.rest.ChannelData;

import java.util.ArrayList;

public class Settings extends PreferenceActivity  implements ApiListener{

    /**
     * Six keys, built like the other classes' strings. Index 0 is the result extra. Index 1 is the
     * preference that gets ResetPlayerClickListener. Index 2 is the quality list, index 3 the time
     * zone list, index 4 the EPG offset list, and index 5 the edit-text preference wired to the
     * parent code.
     */
    private static final String[] keys={
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars(""))

    };
    /**
     * Change flags, all cleared in onCreate. In the shown code only qualityChanged and dataChanged
     * are set afterwards, through setUpdating and setOffsetUpdating. Any flag that is true makes
     * finish report 6.
     */
    private boolean refreshNeeded;
    private boolean dataChanged;
    private boolean cacheChanged;
    private boolean languageChanged;
    private boolean qualityChanged;
    private boolean feedChanged;
    private ApiClient restClient=null;

    /**
     * Same in-place XOR as the other classes, with this class's own five-key cycle and an interned
     * result.
     */
    private static String decodeString(char[] chars) {
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 96;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return (new String(chars)).intern();
    }

    private static char[] prepareChars(String master) {
        char[] result = master.toCharArray();
        if (result.length == 1) {
            result[0] ^= 0x60;
        }
        return result;
    }

    protected void refreshSummaries() {
    }

    /**
     * Every setting change refreshes the summaries.
     */
    public void onSettingChanged(SharedPreferences prefs, String key) {

        refreshSummaries();
    }

    @Override
    public void onRequestStarted(ChannelData data) {
    }

    @Override
    public void onResponse(ChannelData data) {
        // Only the LOGIN state is matched, and it takes no action.
        switch(data.getLoadState())
        {
            case LOGIN:

                break;
        }
    }

    @Override
    public void finish() {
        Intent dataToSend=new Intent();
        // Sends 5 by default and overwrites it with 6 if any flag is set. setResult runs before
        // super.finish so the result reaches onActivityResult in the main activity.
        dataToSend.putExtra(keys[0], 5);

        if(languageChanged|| cacheChanged|| refreshNeeded ||feedChanged||dataChanged||qualityChanged)
            dataToSend.putExtra(keys[0], 6);

        setResult(RESULT_OK, dataToSend);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and before preferences are added, or the views
        // would not use the theme. A level outside 1 to 9 keeps the theme given for the activity
        // elsewhere.
        switch (AppUtils.getTextSizeLevel(getApplicationContext()))
        {
            case 1:
                setTheme(R.style.Theme_Factor1);
                break;
            case 2:
                setTheme(R.style.Theme_Factor2);
                break;
            case 3:
                setTheme(R.style.Theme_Factor3);
                break;
            case 4:
                setTheme(R.style.Theme_Factor4);
                break;
            case 5:
                setTheme(R.style.Theme_Factor5);
                break;
            case 6:
                setTheme(R.style.Theme_Factor6);
                break;
            case 7:
                setTheme(R.style.Theme_Factor7);
                break;
            case 8:
                setTheme(R.style.Theme_Factor8);
                break;
            case 9:
                setTheme(R.style.Theme_Factor9);

                break;
        }
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings);
        languageChanged=false;
        cacheChanged=false;
        refreshNeeded=false;
        feedChanged=false;
        dataChanged=false;
        qualityChanged=false;
        restClient=ApiClient.getInstance();
        // With this screen as callback, client responses arrive at onResponse while settings are
        // open.
        restClient.setContext(this);
        restClient.setCallback(this);
        findPreference(keys[1]).setOnPreferenceClickListener(new ResetPlayerClickListener(this));
        String parentCode=restClient.getParentCode();
        CharSequence cs[]=new CharSequence[1];
        cs[0] = getResources().getString(R.string.error);
        EditTextPreference edt=(EditTextPreference) findPreference(keys[5]);
        // Each preference is null-checked, so any missing from the XML is simply skipped.
        if(edt!=null)
        {
            edt.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, parentCode));
            edt.setOnPreferenceChangeListener(new PreferenceChangeListener(this));
        }

        ListPreference timeZonePreference = (ListPreference)findPreference(keys[3]);

        ListPreference epg_preference=(ListPreference) findPreference(keys[4]);
        ListPreference videoQuality_preference=(ListPreference) findPreference(keys[2]);

        if(null!=videoQuality_preference)
        {
            videoQuality_preference.setOnPreferenceChangeListener(new QualityPreferenceListener(this, timeZonePreference, epg_preference));
            ArrayList<String> videoQualityValues=restClient.getSettings().getConfig().getTitles();
            // With no titles, a single error string serves as both entry and value, so the list
            // shows an error rather than nothing. Titles and values are assumed to have the same
            // length and order.
            if(videoQualityValues==null||videoQualityValues.size()<=0)
            {
                CharSequence errorEntries[]=new CharSequence[1];
                errorEntries[0] = getResources().getString(R.string.error);
                videoQuality_preference.setEntries(errorEntries);
                videoQuality_preference.setEntryValues(errorEntries);
            }
            else
            {
                videoQuality_preference.setEntries(videoQualityValues.toArray(new CharSequence[videoQualityValues.size()]));
                ArrayList<String> videoQualityIndices=restClient.getSettings().getConfig().getValues();

                videoQuality_preference.setEntryValues(videoQualityIndices.toArray(new CharSequence[videoQualityIndices.size()]));

                // Selects the entry whose value equals the config's interval. For example, an
                // interval of 3 selects the entry with value "3"; -1 means no match and leaves the
                // selection as it was.
                int index=videoQuality_preference.findIndexOfValue(Integer.toString(restClient.getSettings().getConfig().getInterval()));

                if (index != -1)
                    videoQuality_preference.setValueIndex(index);
            }
        }

        if(epg_preference!=null)
        {
            epg_preference.setOnPreferenceChangeListener(new OffsetPreferenceListener(this, timeZonePreference, videoQuality_preference));

            ArrayList<String> offsetHours=restClient.getSettings().getConfig().getOffsetHours();
            if(offsetHours==null||offsetHours.size()<=0)
            {
                CharSequence errorEntries[]=new CharSequence[1];
                errorEntries[0] = getResources().getString(R.string.error);
                epg_preference.setEntries(errorEntries);
                epg_preference.setEntryValues(errorEntries);
            }
            else {
                epg_preference.setEntries(offsetHours.toArray(new CharSequence[offsetHours.size()]));

                ArrayList<String> offsetMinutes=restClient.getSettings().getConfig().getOffsetMinutes();
                epg_preference.setEntryValues(offsetMinutes.toArray(new CharSequence[offsetMinutes.size()]));

                // entries start at -12 hours, the value is kept in minutes
                epg_preference.setValueIndex(12 + (restClient.getSettings().getConfig().getStartHour() / 60));
            }
        }
        if(null!=timeZonePreference)
        {
            timeZonePreference.setOnPreferenceChangeListener(new TimeChangeListener(this,epg_preference,videoQuality_preference));

            int timeZone=restClient.getSettings().getConfig().getTimeZone();
            // -1 leaves the selection as it is; any other value is used directly as the list
            // index.
            if(timeZone!=-1)
                timeZonePreference.setValueIndex(timeZone);
        }
        refreshSummaries();
    }

    /**
     * Package-level helpers that let the listener classes read the client and set the two change
     * flags that finish checks.
     */
    static ApiClient getRestClient(Settings settings) {
        return settings.restClient;
    }

    static void setUpdating(Settings settings, boolean changed) {
        settings.qualityChanged = changed;
    }

    static void setOffsetUpdating(Settings settings, boolean changed) {
        settings.dataChanged = changed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Registers this screen with the client again on pause, the same as in onCreate.
        restClient.setContext(this);
        restClient.setCallback(this);
        super.onPause();
    }
}
