/*
 * Static helpers for a TV client app. UI labels are loaded from string resources into static
 * fields, and settings are read and written in the default SharedPreferences. A persistent device
 * key is derived from a telephony or secure-settings ID, and a video-player chooser dialog hands
 * the chosen app to DefaultPlayerClickListener. The rest are utilities for time and duration
 * formatting, message-digest hex encoding, recursive file deletion, and network and feature
 * checks. Preference keys, intent names, format patterns, charset and algorithm names all come
 * from encodedStrings by fixed index, so every accessor depends on that table's order.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.media.PobedaTV.base.ChannelGroup;
import com.media.PobedaTV.rest.ApiClient;

/**
 * Every member is static, so labels, the cached device key and guardFlag are shared by the whole
 * process; creating an instance only resets those string fields.
 */
public class AppUtils {

    static final int ICON_SIZE = 7;
    public static final int TEXT_SIZE_BASE = 14;
    static final int MAX_ITEMS = 9;
    static final int ICON_PADDING = 8;
    public static final int CODE_DAY_OFFSET = 35;
    /**
     * Index into encodedStrings that saveLastSearch and loadLastSearch use as their preference
     * key; it must stay below the table's 38 entries.
     */
    public static final int LAST_SEARCH_KEY = 34;
    /**
     * Filled when the class initializes, with each entry passed through toCharArray and then
     * decodeChars. Code elsewhere in the class reaches entries only by position: 0 to 2 hold the
     * default-player keys, 10 the device-key preference, 19 and 26 charset names, 6 the digest
     * algorithm, and 37 the date pattern. Inserting or removing an entry shifts every later index
     * and silently changes which key or pattern each method uses.
     */
    private static final String[] encodedStrings = {
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray(""))
    };
    static final int BATCH_SIZE = 5;
    public static final int FIVE_SECOND_MS = 5000;
    public static final long ZERO_TIME = 0L;
    static final int STEP = 1;
    static final int DAY_INDEX = 33;
    static final int FLAG_SHIFT = 1;
    static final int TAB_COUNT = 3;
    static final int FLAG_TWO = 2;
    static final int TILE_SPAN = 4;
    static final int ERROR_LIMIT = 10;
    static final int DURATION_OFFSET = 2;
    static final int HEADER_ROWS = 5;
    static final int TITLE_LENGTH = 12;
    static final int FLAG_THREE = 3;
    static final int UNIT_VALUE = 1;
    static final int RETRY_LIMIT = 6;
    public static final int MEDIUM_DELAY_MS = 3000;
    static final int ONE_OR_TWO = 2;
    static final int CACHE_LIMIT = 6;
    static final int LIST_COLUMNS = 4;
    static final int RETRY_DELAY_COUNT = 3;
    static final int FOOTER_ROWS = 5;
    public static final int REQUEST_LOAD_MORE = 5672;
    static final int PAGE_SIZE = 7;
    public static final int REQUEST_REFRESH = 5670;
    static final int SYNC_LIMIT = 6;
    public static final int REQUEST_PLAYER = 6003;
    public static final int ONE_SECOND_MS = 1000;
    static final int GRID_SPAN = 4;
    public static final int REQUEST_SETTINGS = 6008;
    static final int BATCH_STEP = 5;
    /**
     * The value 5668, like 5669 in REQUEST_NEXT, is also matched literally by indexOfGroupById,
     * which maps these two ids to list positions 0 and 1 without searching.
     */
    public static final int REQUEST_PREV = 5668;
    public static final int DELAY_MS = 4000;
    public static final int REQUEST_SEARCH = 5671;
    public static final int REQUEST_FAVORITES = 6007;
    public static final int ONE_MINUTE_MS = 60000;
    static final int CHANNEL_LIMIT = 8;
    static final int GROUP_LIMIT = 11;
    public static final int TWO_MINUTE_MS = 120000;
    static final int SCROLL_STEP = 9;
    public static final int REQUEST_DETAILS = 5676;
    public static final int SHORT_DELAY_MS = 2000;
    public static final int REQUEST_NEXT = 5669;
    public static final int TIMEOUT_MS = 10000;
    public static final int LONG_DELAY_MS = 20000;
    /**
     * Color strings read by parseColorAt by position. The array is public and not final, so other
     * code can replace it or its entries; positions past its 16 entries fall back to black.
     */
    public static String[] colorNames = {
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray(""))
    };
    // Control-flow switch; the normal paths run while it is 0.
    public static int guardFlag;
    /**
     * The label fields stay empty strings until the matching load*Label method runs with a
     * Context, and constructing AppUtils clears them again.
     */
    public static String allGroupsLabel;
    public static String favoritesLabel;
    public static String vodLabel;
    public static String backLabel;
    public static String placeholder;
    public static String unusedLabel;
    public static String radioLabel;
    public static String vodNewFilmsLabel;
    /**
     * In-memory copy of the device key. The empty string means "not loaded yet", which makes
     * getDeviceKey go back to preferences.
     */
    public static String cachedDeviceKey;
    public static String vodFavoritesLabel;
    public static String vodSearchLabel;

    /**
     * Resets every label and the cached device key. Calling it after the load*Label methods
     * discards their results, so labels must be reloaded afterwards.
     */
    public AppUtils() {
        allGroupsLabel = "";
        favoritesLabel = "";
        vodLabel = "";
        backLabel = "";
        placeholder = "";
        unusedLabel = "";
        radioLabel = "";
        vodNewFilmsLabel = "";
        cachedDeviceKey = "";
        vodFavoritesLabel = "";
        vodSearchLabel = "";
    }

    /**
     * String.toCharArray returns a fresh array, so the in-place XOR does not touch the literal. A
     * one-character input gets an extra XOR with 24 on top of the key decodeChars applies at
     * position 0; longer inputs pass through unchanged.
     */
    private static char[] toCharArray(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 24;
        }

        return chars;
    }

    // XOR-decodes an entry of the string tables with a five-character key.
    private static String decodeChars(char[] chars) {
        int length = chars.length;
        // The key cycles with the position modulo 5, so positions 0, 5, 10 and so on use 38,
        // positions 1, 6, 11 use 110, and so on. Because XOR is its own inverse, the same routine
        // both encodes and decodes.
        for (int i = 0; length > i; i++) {
            char current = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 24;
                    break;
            }

            // Example: the character at position 7 uses the key for 7 % 5 = 2, which is 113. The
            // array is modified in place and then wrapped in a new String.
            chars[i] = (char) (key ^ current);
        }

        // intern() returns the canonical instance, so equal decoded entries share one String
        // object.
        return new String(chars).intern();
    }

    /**
     * Removes matches of the regular expressions held in the table and hands the cleaned text to
     * Crypter.d. The resulting bytes are turned into a String using the charset named by entry 26.
     * If that charset is not supported, the exception is printed and null is returned.
     */
    public static String decodeText(String input) {
        String result = null;
        input.replaceAll(encodedStrings[24], "");
        input.replaceAll(encodedStrings[23], "");
        String cleaned = input.replaceAll(encodedStrings[25], "");
        byte[] bytes;

        try {
            // An IOException from Crypter.d is printed and leaves bytes as null.
            bytes = Crypter.d(cleaned);
        } catch (IOException e) {
            e.printStackTrace();
            bytes = null;
        }

        try {
            result = new String(bytes, encodedStrings[26]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Each loader overwrites one static label from the app's string resources. Call them after any
     * AppUtils construction, because the constructor empties these fields.
     */
    public static void loadFavoritesLabel(Context context) {
        favoritesLabel = getStringRes(context, R.string.favorites);
    }

    public static void loadVodLabel(Context context) {
        vodLabel = getStringRes(context, R.string.vod);
    }

    public static void loadBackLabel(Context context) {
        backLabel = getStringRes(context, R.string.back_to_tv);
    }

    public static void loadAllGroupsLabel(Context context) {
        allGroupsLabel = getStringRes(context, R.string.all_groups);
    }

    public static void loadRadioLabel(Context context) {
        radioLabel = getStringRes(context, R.string.radio_channels);
    }

    public static void loadVodNewFilmsLabel(Context context) {
        vodNewFilmsLabel = getStringRes(context, R.string.vod_new_films);
    }

    public static void loadVodFavoritesLabel(Context context) {
        vodFavoritesLabel = getStringRes(context, R.string.vod_favorites);
    }

    public static void loadVodSearchLabel(Context context) {
        vodSearchLabel = getStringRes(context, R.string.vod_search);
    }

    /**
     * Resources.getString throws Resources.NotFoundException for an id that does not exist.
     */
    public static String getStringRes(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * commit() writes synchronously and returns true only when the value reached storage.
     * getLastSyncTime reads the same key, entry 3.
     */
    public static boolean saveTimestamp(long timestamp, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(encodedStrings[3], timestamp);
        return editor.commit();
    }

    /**
     * Returns 0 when no timestamp was ever saved, which callers see as the epoch.
     */
    public static long getLastSyncTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(encodedStrings[3], 0L);
    }

    /**
     * The package name goes under key 1 and the activity name under key 0. loadDefaultPlayer reads
     * the keys in the same pairing, so the two methods must be changed together.
     */
    public static boolean saveDefaultPlayer(Context context, String packageName, String activityName, String label) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(encodedStrings[1], packageName);
        editor.putString(encodedStrings[0], activityName);
        editor.putString(encodedStrings[2], label);
        return editor.commit();
    }

    /**
     * Missing values come back as empty strings. A player cleared by clearDefaultPlayer therefore
     * looks the same as one that was never chosen.
     */
    public static ArchiveTarget loadDefaultPlayer(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new ArchiveTarget(preferences.getString(encodedStrings[1], ""), preferences.getString(encodedStrings[0], ""),
                preferences.getString(encodedStrings[2], ""));
    }

    /**
     * Defaults to -1 when nothing has been saved; saveLastGroupId writes the same key, entry 8.
     */
    public static int getLastGroupId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(encodedStrings[8], -1);
    }

    public static void saveLastGroupId(int value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(encodedStrings[8], value);
        editor.commit();
    }

    /**
     * Stored under entry 21; the commit result is not reported to the caller.
     */
    public static void saveSortOrder(Context context, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(encodedStrings[21], value);
        editor.commit();
    }

    /**
     * Lookup runs in three tiers: memory cache, then preferences, then generation. On a fresh
     * install the first call finds both empty, builds a key by formatting the device UUID with
     * pattern 9, saves it and caches it. Later calls return the cached string without touching
     * storage.
     */
    public static String getDeviceKey(Context context) {
        if (!cachedDeviceKey.equals("")) {
            return cachedDeviceKey;
        } else {
            String key = PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[10], "");
            if (key.equals("")) {
                // The generated key is written back at once so that later runs reuse it instead of
                // deriving it again.
                key = String.format(encodedStrings[9], getDeviceUuid(context).toString());
                saveDeviceKey(context, key);
            }

            cachedDeviceKey = key;
            return key;
        }
    }

    /**
     * Prefers the telephony device ID and falls back to the secure setting named by entry 18. Both
     * go through UUID.nameUUIDFromBytes, which yields an MD5-based, name-derived UUID, so the same
     * ID always maps to the same UUID.
     */
    private static UUID getDeviceUuid(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(encodedStrings[20]);
        UUID uuid = null;
        // getDeviceId can return null, for instance on devices without telephony; that case moves
        // on to the secure-settings fallback.
        String deviceId = telephonyManager.getDeviceId();
        if (deviceId != null) {
            try {
                uuid = UUID.nameUUIDFromBytes(deviceId.getBytes(encodedStrings[19]));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Reached when there was no device ID or its bytes could not be encoded with the charset
        // in entry 19.
        if (uuid == null) {
            try {
                uuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(),
                        encodedStrings[18]).getBytes(encodedStrings[19]));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return uuid;
    }

    public static String getCachedDeviceKey() {
        return cachedDeviceKey;
    }

    /**
     * Only the memory copy is cleared. The next getDeviceKey reloads the stored key from
     * preferences rather than generating a new one.
     */
    public static void clearCachedDeviceKey() {
        cachedDeviceKey = "";
    }

    public static void saveDeviceKey(Context context, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(encodedStrings[10], key);
        editor.commit();
    }

    public static void saveLastSearch(Context context, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(encodedStrings[LAST_SEARCH_KEY], value);
        editor.commit();
    }

    /**
     * Returns the empty string when no search was saved.
     */
    public static String loadLastSearch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[LAST_SEARCH_KEY], "");
    }

    public static void saveLastRunTime(long value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(encodedStrings[28], value);
        editor.commit();
    }

    /**
     * The default is the current time, so a caller computing "now minus last run" gets about zero
     * before anything was saved.
     */
    public static long getLastRunTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(encodedStrings[28], System.currentTimeMillis());
    }

    /**
     * The stored flag, default true, only counts when the feature from entry 29 is absent; with
     * the feature present the result is false whatever the preference holds.
     */
    public static boolean isEnabledWithoutFeature(Context context) {
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[11], true);

        try {
            return hasDeviceFeature(context) ? false : enabled;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Writes three empty strings through saveDefaultPlayer, which is what loadDefaultPlayer also
     * returns for a never-set player.
     */
    public static boolean clearDefaultPlayer(Context context) {
        return saveDefaultPlayer(context, "", "", "");
    }

    /**
     * Enlarges the text of the toast's default view. The cast assumes that view is a LinearLayout
     * whose first child is the TextView.
     */
    public static void showToast(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        LinearLayout layout = (LinearLayout) toast.getView();
        TextView textView = (TextView) layout.getChildAt(0);
        // setTextSize(float) uses scaled pixels. getTextSizeLevel returns 1 to 9, giving 21 to 29
        // sp; for example, level 3 gives 23.
        textView.setTextSize(getTextSizeLevel(context) + 20);
        toast.show();
    }

    /**
     * Asks PackageManager.hasSystemFeature about the feature named by entry 29.
     */
    public static boolean hasDeviceFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(encodedStrings[29]);
    }

    /**
     * Lists every activity that handles the intent built from entry 16 (action) and entry 15
     * (type), sorted by ResolveInfoComparator. Each one becomes a PlayerOption showing its label
     * and icon. The dialog's click listener receives the same entries array, so the clicked
     * position maps straight back to a package and activity.
     */
    public static void showPlayerChooser(Context context) {
        int flag = guardFlag;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(encodedStrings[16]);
        intent.setType(encodedStrings[15]);
        // Flags of 0 include activities without CATEGORY_DEFAULT, unlike countVideoPlayers.
        List list = packageManager.queryIntentActivities(intent, 0);
        Collections.sort(list, new ResolveInfoComparator(packageManager));
        PlayerOption[] entries = new PlayerOption[list.size()];
        int index = 0;

        // index advances in step with the sorted list, so entries[i] corresponds to the i-th
        // sorted ResolveInfo.
        for (ResolveInfo info : (List<ResolveInfo>) list) {
            String name = info.activityInfo.name;
            String packageName = info.activityInfo.applicationInfo.packageName;
            CharSequence label = info.loadLabel(packageManager);
            Drawable icon = info.loadIcon(packageManager);
            entries[index] = new PlayerOption(label.toString(), icon, name, packageName);
            index++;
            if (flag != 0) {
                break;
            }
        }

        DrawableArrayAdapter adapter = new DrawableArrayAdapter(context, android.R.layout.select_dialog_item,
                android.R.id.text1, entries, context, entries);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.default_video_player));
        builder.setIcon(R.drawable.playback);
        builder.setOnCancelListener(new DialogCancelListener());
        builder.setAdapter(adapter, new DefaultPlayerClickListener(context, entries));
        builder.create().show();
    }

    /**
     * Uses the same intent as showPlayerChooser but with MATCH_DEFAULT_ONLY. The count can
     * therefore be lower than the number of rows the chooser shows.
     */
    public static int countVideoPlayers(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(encodedStrings[16]);
        intent.setType(encodedStrings[15]);
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size();
    }

    public static void saveFlagPref(boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(encodedStrings[12], value);
        editor.commit();
    }

    /**
     * Reads the boolean that saveFlagPref writes (entry 12), defaulting to false.
     */
    public static boolean isWatchModeOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[12], false);
    }

    public static void saveBoolPref(boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(encodedStrings[22], value);
        editor.commit();
    }

    /**
     * Pairs with saveBoolPref on entry 22 and defaults to false.
     */
    public static boolean isOptionEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(encodedStrings[22], false);
    }

    /**
     * start and end are epoch seconds, and the result is the number of whole minutes until end,
     * formatted with pattern 27.
     */
    public static String formatRemainingTime(long start, long end) {
        int offset = TimeZone.getDefault().getOffset(new Date(System.currentTimeMillis()).getTime());
        long localStart = offset / 1000L + start;
        // The zone offset in milliseconds is added to both end and now, so it cancels apart from
        // rounding, leaving roughly end minus now in seconds.
        long remaining = offset / 1000L + end - (offset + System.currentTimeMillis()) / 1000L;
        // An end already in the past yields 0 rather than a negative value. Example: an end 1000 s
        // ahead gives 1000 / 60 = 16 minutes.
        long clamped = remaining >= 0L ? remaining : 0L;
        return String.format(encodedStrings[27], Long.valueOf(clamped / 60L));
    }

    /**
     * Converts epoch seconds to milliseconds and formats them with pattern 37 in the device's
     * default calendar and time zone.
     */
    public static String formatDate(long seconds) {
        Date date = new Date(1000L * seconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat(encodedStrings[37]);
        format.setCalendar(calendar);
        return format.format(date);
    }

    /**
     * Returns the list position of the group whose getChannelId equals groupId. When nothing
     * matches, it returns 0, the same as a match at position 0. Example: ids [10, 20, 30] with
     * groupId 30 give 2, and groupId 99 gives 0.
     */
    public static int indexOfGroupById(ArrayList<ChannelGroup> groups, int groupId) {
        int result = 0;
        int flag = guardFlag;
        int index;

        search: {
            // These two fixed ids short-circuit to positions 0 and 1 without looking at the list.
            if (groupId == 5668) {
                index = 0;
                if (flag == 0) {
                    break search;
                }
            } else {
                index = -1;
            }

            if (groupId == 5669) {
                index = 1;
                if (flag == 0) {
                    break search;
                }
            }

            // Linear scan that skips null entries and stops at the first match, so with duplicate
            // ids the earliest position wins.
            int position = 0;
            while (position < groups.size()) {
                if (flag != 0) {
                    return index;
                }

                if (groups.get(position) != null && groups.get(position).getChannelId() == groupId) {
                    index = position;
                    break;
                }

                position++;
            }
        }

        if (index == -1) {
            return result;
        }

        result = index;
        return result;
    }

    /**
     * Entries that Color.parseColor rejects, and positions at or past the end of colorNames, give
     * Color.BLACK instead of an exception.
     */
    public static int parseColorAt(int position) {
        int color = Color.BLACK;
        if (position < colorNames.length) {
            try {
                color = Color.parseColor(colorNames[position]);
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            }
        }

        return color;
    }

    /**
     * Not wrapped in a try block, so an entry parseColor cannot read throws
     * IllegalArgumentException to the caller.
     */
    public static int getConfiguredColor() {
        return Color.parseColor(encodedStrings[31]);
    }

    /**
     * Plain long addition, which wraps around silently on overflow.
     */
    public static long sumThree(long first, long second, long third) {
        return first + second + third;
    }

    /**
     * Epoch seconds are turned into milliseconds, then cut to midnight by truncateToDay.
     */
    public static Date toDayStartDate(long seconds) {
        return truncateToDay(new Date(1000L * seconds));
    }

    /**
     * True when the timestamp, in epoch seconds, lies between 14 days ago (1209600000 ms) and 900
     * ms ago. Example: one day ago gives true, fifteen days ago false, and any future time false.
     */
    public static boolean isRecentTimestamp(long seconds) {
        long now = System.currentTimeMillis();
        long millis = 1000L * seconds;
        return millis >= now - 1209600000L && millis <= now - 900L;
    }

    /**
     * Midnight is computed in the time zone named by entry 17, not the device zone, so the
     * returned instant can differ from local midnight. TimeZone.getTimeZone falls back to GMT for
     * an ID it does not know.
     */
    public static Date truncateToDay(Date date) {
        TimeZone.getDefault();
        Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone(encodedStrings[17]));
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds and joins them in that
     * order. The day part carries the suffix from entry 33, and the hours part is left out when
     * the hours remainder is zero, even if there are days.
     */
    public static String formatDuration(long duration) {
        String dayPart = "";
        // Math.abs makes negative durations format like positive ones.
        long totalSeconds = Math.abs(duration);
        long totalMinutes = totalSeconds / 60L;
        long totalHours = totalMinutes / 60L;
        // Example: 90061 s gives 1501 total minutes, 25 total hours and 1 day, then remainders of
        // 1 s, 1 min and 1 h.
        long days = totalHours / 24L;
        long seconds = totalSeconds % 60L;
        long minutes = totalMinutes % 60L;
        long hours = totalHours % 24L;
        String secondsText = String.valueOf(seconds);
        String minutesText = String.valueOf(minutes);
        String hoursText = String.valueOf(hours);
        if (seconds < 10L) {
            secondsText = "" + seconds;
        }

        if (minutes < 10L) {
            minutesText = "" + minutes;
        }

        if (hours < 10L) {
            hoursText = "" + hours;
        }

        if (days > 0L) {
            dayPart = days + encodedStrings[33];
        }

        return (hours > 0L ? dayPart + hoursText + "" : dayPart) + minutesText + "" + secondsText;
    }

    public static void reserved(Context context) {
    }

    /**
     * The language comes from entry 5, whatever the Context. getDefaultString and formatLocaleTag
     * use the same entry.
     */
    public static Locale getLocale(Context context) {
        String language = encodedStrings[5];
        return new Locale(language);
    }

    public static String formatLocaleTag(Context context) {
        String language = encodedStrings[5];
        return String.format(encodedStrings[36], language);
    }

    /**
     * replaceAll treats entry 13 as a regular expression, not a literal, and trimming happens
     * first.
     */
    public static String trimAndStrip(String text) {
        return text.trim().replaceAll(encodedStrings[13], "");
    }

    /**
     * DateFormatSymbols.getWeekdays has an empty slot at index 0 and the names at Calendar.SUNDAY
     * (1) through Calendar.SATURDAY (7). Pass a Calendar day constant; indices above 7 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getWeekdayName(int day, Locale locale) {
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        return symbols.getWeekdays()[day];
    }

    /**
     * True only when an active network exists and reports itself connected; the system service is
     * looked up by the name in entry 14.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(encodedStrings[14]);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            boolean connected;
            try {
                connected = networkInfo.isConnected();
            } catch (IllegalArgumentException e) {
                throw e;
            }

            if (connected) {
                return true;
            }
        }

        return false;
    }

    public static String getFallbackString(Context context) {
        return "";
    }

    /**
     * The value argument does not affect the result, which is the language entry shared with
     * getLocale.
     */
    public static String getDefaultString(Context context, String value) {
        return encodedStrings[5];
    }

    /**
     * Deletes depth first: children and subdirectories go before the directory itself. The return
     * value reflects only the final delete of the given file; failures on children are not
     * reported. A file that does not exist gives false from File.delete.
     */
    public static boolean deleteRecursively(File file) {
        int flag = guardFlag;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return true;
            }

            int index = 0;
            while (index < files.length) {
                boolean directory = files[index].isDirectory();
                if (flag != 0) {
                    return directory;
                }

                if (directory) {
                    // Recursion follows the directory tree, so very deep trees use one stack frame
                    // per level.
                    deleteRecursively(files[index]);
                } else {
                    files[index].delete();
                }

                index++;
            }
        }

        return file.delete();
    }

    public static boolean isDisabled(Context context) {
        return false;
    }

    public static boolean isLegacyDevice(Context context) {
        return false;
    }

    /**
     * Returns entry 7, the same string formatVersionString puts into its version pattern.
     */
    public static String getPlaceholder(Context context) {
        return encodedStrings[7];
    }

    /**
     * Returns the node value of the element's first child that is not itself an element, such as a
     * text or CDATA node. An element with no such child gives the empty string; the name argument
     * takes no part in the lookup.
     */
    public static String getElementText(String name, Element element) {
        int flag = guardFlag;
        String text = "";
        NodeList children = element.getChildNodes();
        int index = 0;

        while (index < children.getLength()) {
            Node node = children.item(index);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                text = node.getNodeValue();
                if (flag == 0) {
                    return text;
                }
            }

            ++index;
            if (flag != 0) {
                break;
            }
        }

        return text;
    }

    /**
     * Returns 0 for an exact, case-sensitive match with entry 32 and -1 otherwise.
     */
    static int checkMarker(String value) {
        return value.equals(encodedStrings[32]) ? 0 : -1;
    }

    /**
     * Hashes the input with the algorithm named by entry 6 and writes each digest byte as two
     * lowercase hex digits, high nibble first. Returns null when the algorithm is not available.
     */
    public static final String digestToHex(String input) {
        int flag = guardFlag;
        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(encodedStrings[6]);
            digest.reset();
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms. The other digest helpers share this behavior.
            digest.update(input.getBytes());
            byte[] hashBytes = digest.digest();
            int length = hashBytes.length;
            StringBuilder hex = new StringBuilder(length << 1);

            for (int i = 0; i < length; ++i) {
                // Masking with 240 and 15 removes the sign of the byte. Example: byte -1 (0xff)
                // gives "f" then "f", and 0x0f gives "0" then "f".
                hex.append(Character.forDigit((hashBytes[i] & 240) >> 4, 16));
                hex.append(Character.forDigit(hashBytes[i] & 15, 16));
                if (flag != 0) {
                    break;
                }
            }

            result = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same digest as digestToHex, but built from Integer.toHexString per byte. On a missing
     * algorithm it returns the empty string rather than null.
     */
    public static final String digestToHexString(String input) {
        int flag = guardFlag;
        String result = "";

        try {
            MessageDigest digest = MessageDigest.getInstance(encodedStrings[6]);
            digest.update(input.getBytes());
            byte[] hashBytes = digest.digest();
            StringBuffer sb = new StringBuffer();

            for (byte hashByte : hashBytes) {
                // The & 255 stops sign extension; without it, byte -128 would give "ffffff80"
                // instead of "80".
                String hex = Integer.toHexString(hashByte & 255);
                if (flag != 0) {
                    return hex;
                }

                while (hex.length() < 2) {
                    hex = "" + hex;
                }

                sb.append(hex);
            }

            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Produces the digest as one hex number, and prints the exception message after the entry 30
     * prefix when the algorithm is missing, returning null.
     */
    public static String digestToBigIntHex(String input) {
        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(encodedStrings[6]);
            digest.update(input.getBytes());
            // Signum 1 reads the digest as a positive number. toString(16) drops leading zeros, so
            // a digest starting with 0x0a begins with "a" and the text can be shorter than the
            // output of the byte-wise helpers.
            result = new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            System.out.println(encodedStrings[30] + e.getMessage());
        }

        return result;
    }

    /**
     * Returns -1 when the app's own package cannot be found.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info == null ? -1 : info.versionCode;
    }

    /**
     * Gives the difference, in milliseconds, between the zone in the server configuration and the
     * device's standard zone. The configured value is multiplied by 60 000, so it is taken as
     * minutes. getRawOffset leaves daylight saving out. Example: a configured 180 and a device at
     * UTC+1 give 10800000 - 3600000 = 7200000. ApiClient's settings must be loaded before this is
     * called.
     */
    public static int getTimezoneOffsetMillis() {
        TimeZone timeZone = TimeZone.getDefault();
        return ApiClient.getInstance().getSettings().getConfig().getTimeZone() * 60 * 1000 - timeZone.getRawOffset();
    }

    public static int getDefaultValue(Context context) {
        return -1;
    }

    /**
     * Decimal text of the id; for example, 42 gives "42" and -5 gives "-5".
     */
    public static String encodeId(int id) {
        return Integer.toString(id);
    }

    /**
     * Maps the font-size preference (entry 4) to a level. Each branch compares the stored text
     * with one constant in turn; the first match sets the level to that branch's position, 1
     * through 8, and no match gives 9. Every path assigns size, so the initial 0 is never returned
     * and showToast adds 20 to a value between 1 and 9.
     */
    public static int getTextSizeLevel(Context context) {
        int size = 0;
        String fontSize = PreferenceManager.getDefaultSharedPreferences(context).getString(encodedStrings[4], "");
        boolean matches = false;

        try {
            matches = fontSize.equals("");
        } catch (IllegalArgumentException e) {
            throw e;
        }

        if (matches) {
            size = 1;
        } else {
            try {
                matches = fontSize.equals("");
            } catch (IllegalArgumentException e) {
                throw e;
            }

            if (matches) {
                size = 2;
            } else {
                try {
                    matches = fontSize.equals("");
                } catch (IllegalArgumentException e) {
                    throw e;
                }

                if (matches) {
                    size = 3;
                } else {
                    try {
                        matches = fontSize.equals("");
                    } catch (IllegalArgumentException e) {
                        throw e;
                    }

                    if (matches) {
                        size = 4;
                    } else {
                        try {
                            matches = fontSize.equals("");
                        } catch (IllegalArgumentException e) {
                            throw e;
                        }

                        if (matches) {
                            size = 5;
                        } else {
                            try {
                                matches = fontSize.equals("");
                            } catch (IllegalArgumentException e) {
                                throw e;
                            }

                            if (matches) {
                                size = 6;
                            } else {
                                try {
                                    matches = fontSize.equals("");
                                } catch (IllegalArgumentException e) {
                                    throw e;
                                }
                                try {
                                    if (matches) {
                                        size = 7;
                                    } else if (fontSize.equals("")) {
                                        size = 8;
                                    } else {
                                        size = 9;
                                    }
                                } catch (IllegalArgumentException e) {
                                    throw e;
                                }
                            }
                        }
                    }
                }
            }
        }

        return size;
    }

    /**
     * Fills pattern 35 with entry 7; the Context is not used.
     */
    public static String formatVersionString(Context context) {
        String versionName = encodedStrings[7];
        return String.format(encodedStrings[35], versionName);
    }
}
