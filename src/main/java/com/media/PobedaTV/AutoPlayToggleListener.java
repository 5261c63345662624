/*
 * Dialog button handler that saves a checkbox's state as a boolean preference and then asks the
 * activity's REST client to refresh favorites. On click it reads the checkbox and writes the
 * opposite value under a key computed once at class load. It commits the change, and only then
 * starts the update, so the update begins after the new value is stored.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class AutoPlayToggleListener implements DialogInterface.OnClickListener {
    final CheckBox checkBox;
    final ChannelsActivity activity;

    private static final String decodeString = decodeChars(toChars(""));

    AutoPlayToggleListener(ChannelsActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    // Removes the XOR mask from an obfuscated string
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        // Each char is XORed in place with one of five keys, chosen by its index modulo 5;
        // interning makes equal results share one String instance.
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 30;
                    break;
            }

            chars[i] = (char) (key ^ c);
        }

        return (new String(chars)).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x1e;
        }

        return chars;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean checked = checkBox.isChecked();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.getBaseContext()).edit();
        // The inverse is stored: a checked box saves false, an unchecked one saves true.
        editor.putBoolean(decodeString, !checked);
        // commit writes synchronously, so the value is saved before the favorites update request
        // starts.
        editor.commit();
        ChannelsActivity.getRestClient(activity).requestFavoritesUpdate(false);
    }
}
