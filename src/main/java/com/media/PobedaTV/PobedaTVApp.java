/*
 * Sets up the process at startup and gives activities an orientation helper. onCreate calls
 * AppUtils.reserved and initialises the global ImageLoader with a two-thread pool before any image
 * loads. It then clears the cached device key and asks for it again, so the key is built fresh on
 * each process start. Activities call applyOrientation with themselves. It reads a boolean from
 * default preferences under orientationKey and sets the activity's requested orientation from that
 * flag and the current configuration.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PobedaTVApp extends Application {

    /**
     * Preference key built at class load the same way as the main activity's tags, but with this
     * class's own five-key cycle.
     */
    private static final String orientationKey = decodeString(prepareChars(""));
    /**
     * XORs each char in place with a key picked by its index modulo 5, then interns the result.
     */
    private static String decodeString(char[] chars) {
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 2;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return (new String(chars)).intern();
    }

    private static char[] prepareChars(String master) {
        char[] result = master.toCharArray();
        if (result.length == 1) {
            result[0] ^= 2;
        }
        return result;
    }

    public void applyOrientation(Activity act) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        Boolean force = prefs.getBoolean(orientationKey, false);

        // When the flag is set, the sensor chooses orientation and nothing below runs. A missing
        // preference reads as false.
        if (force) {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }

        // With the flag off, a landscape or a portrait configuration both end in a landscape
        // request. Any other orientation value leaves the request unchanged.
        if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate() {
        AppUtils.reserved(this);
        // The loader has to be initialised before any display call, which is why this happens at
        // application start.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(2).build();
        ImageLoader.getInstance().init(config);
        super.onCreate();
        // Clearing before getDeviceKey forces the key to be rebuilt rather than taken from the
        // cache.
        AppUtils.clearCachedDeviceKey();
        AppUtils.getDeviceKey(this);
    }
}
