/*
 * Drives the browsing screen for three modes kept in viewMode: TV channels (1000), video on demand
 * (3000) and radio (5000). Clicks, keys and button handlers become requests on the shared
 * ApiClient, which is bound to this activity again in onCreate, onStart, onRestart and
 * onActivityResult. Every reply returns through onResponse, which dispatches on its load state to
 * rebuild the channel list, refresh EPG rows, fill the VOD grid or launch a player. Player and
 * archive screens run for a result, and how long they ran decides when the last-run time is saved.
 * Static accessors let separate listener and runnable classes reach private state.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.media.PobedaTV.adapters.ChannelListAdapter;
import com.media.PobedaTV.adapters.EpgAdapter;
import com.media.PobedaTV.adapters.GroupAdapter;
import com.media.PobedaTV.adapters.GroupSpinnerAdapter;
import com.media.PobedaTV.adapters.VideoGridAdapter;
import com.media.PobedaTV.base.Channel;
import com.media.PobedaTV.base.ChannelGroup;
import com.media.PobedaTV.base.CodeLabel;
import com.media.PobedaTV.base.Schedule;
import com.media.PobedaTV.base.Video;
import com.media.PobedaTV.rest.ApiClient;
import com.media.PobedaTV.rest.ApiListener;
import com.media.PobedaTV.rest.ChannelData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

/**
 * The Activity for displaying the channel lists of groups.
 */
public class ChannelsActivity extends Activity
        implements ApiListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AdapterView.OnItemSelectedListener, View.OnKeyListener, AbsListView.OnScrollListener {

    /**
     * Lookup table read by index across the class. Entries 0 and 1 are preference keys and 2 is a
     * system service name. Entries 3 to 5 are the arguments of a resource-name lookup, and 6 is
     * the saved-state key for viewMode. Entries 7 to 9 and 12 to 17 are intent-extra keys, 10 is a
     * category compared in onResponse, and 11 is a Display method name. Entries 18 and 19 are MIME
     * types and 20 is an intent action. Their order in the static initializer must therefore stay
     * fixed.
     */
    private static final String[] decodedStrings;

    static {
        // Each entry passes once through toCharArray and then decodeString, when the class is
        // loaded. All 21 positions are filled here, so any index from 0 to 20 is valid.
        decodedStrings = new String[] { decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")) };
    }

    private static final int DELAY_MS = 200;
    private static final int DEFAULT_DELAY_MS = 200;
    private static final int DIALOG_CHANNELS = 1;
    private static final int DIALOG_NONE = 4;
    private static final int DIALOG_VIDEO_OPTIONS = 2;
    private static final int REQUEST_CLOSE_EPG = 100;
    private static final int REQUEST_PLAYBACK = 3;
    public static boolean themeToggled;
    static boolean guardToggle;

    /**
     * Copies the string's characters. A single-character input gets its only char XORed with 5,
     * and decodeString's key for index 0 (also 5) cancels that again, so one-character strings
     * come back unchanged. Longer and empty inputs are copied as they are.
     */
    private static char[] toCharArray(String string) {
        char[] ch = string.toCharArray();
        if (ch.length == 1) {
            ch[0] ^= 5;
        }
        return ch;
    }

    /**
     * XORs every char in place with a key picked by index modulo 5 from the cycle 5, 43, 99, 86,
     * 5. For example, index 7 gives 7 % 5 = 2, so that char is XORed with 99. XOR is its own
     * inverse, so applying the same cycle twice restores the input. The result is interned, so
     * equal strings share one instance.
     */
    private static String decodeString(char[] ch) {
        int cLen = ch.length;
        for (int i = 0; cLen > i; i++) {
            ch[i] ^= (i % 5 == 0 ? 5
                    : (i % 5 == 1 ? 43 : (i % 5 == 2 ? 99 : (i % 5 == 3 ? 86 : 5))));
        }
        return new String(ch).intern();
    }

    /**
     * Header views above the EPG list. showEpgChannel fills them, and selectChannelPosition hides
     * them when the list is empty. They are public so other classes can reach them.
     */
    public TextView epgChannelName;

    public ImageView epgIcon;
    /**
     * TV group shown in the list. It holds a group id from the channel data, 5668 for the
     * all-channels view or 5669 for favorites. Before the first load it is -1, and
     * updateChannelLists then shows the full main list.
     */
    private int currentGroupId;
    /**
     * Number of the channel whose header is shown in the EPG panel; -1 means none. refreshEpgPanel
     * selects this channel again after every list rebuild, and tryPlayChannel sets it so the list
     * returns to the channel just played.
     */
    private int epgChannelId;
    private int epgHeight;
    private DisplayImageOptions imageOptions;

    private boolean needsRefresh;
    /**
     * Radio counterpart of currentGroupId, used while viewMode is 5000. loadChannelsPage resets it
     * to -1 when asked for group id 5000.
     */
    private int radioGroupId;
    /**
     * Id of the film last sent to requestVodFilm; -1 until a film is chosen.
     */
    private int selectedVideoId;
    /**
     * Created on the main thread in onCreate and handed out through getUiHandler, so helper
     * runnables started on plain threads can reach a main-thread Handler.
     */
    private Handler uiHandler;
    final int modeTv;
    /**
     * Managed dialogs (this one, menuDialog and channelDialog). They start null, are built on
     * first use in onCreateDialog and are refreshed in onPrepareDialog.
     */
    private VodFilmDialog vodDialog;
    final int modeRadio;
    // 1000: TV channels, 3000: VOD, 5000: radio
    private int viewMode;
    final int modeVod;
    /**
     * VOD category code sent with movie requests. 5670 is the initial value and, like -1, is
     * mapped to the first catalog item when the genre list is highlighted. 6003 routes paging
     * through the last saved search term instead of plain movie requests.
     */
    private int vodCategory;
    /**
     * Page within vodCategory, counted from 1. It is reset to 1 whenever the category changes, and
     * the paging methods keep it between 1 and getPages().
     */
    private int vodPage;

    private GridView vodGrid;
    /**
     * Pixel width derived from screen density in onCreate, like leftPanelWidth and epgHeight.
     */
    private int vodPanelWidth;
    private RelativeLayout vodLoadingPanel;

    private LinearLayout vodMainPanel;
    private MenuDialog menuDialog;
    private int leftPanelWidth;
    /**
     * Video handed to VodFilmDialog. It is set before showDialog(DIALOG_VIDEO_OPTIONS), so both
     * onCreateDialog and onPrepareDialog pick up the latest selection.
     */
    private Video pendingVideo;
    /**
     * Read and written only through isLoading and setLoading.
     */
    private boolean pendingLoad;
    /**
     * Wall-clock time when the archive screen was last started. onActivityResult measures the
     * elapsed time from it to decide whether to save the last-run time.
     */
    private long archiveStartTime;
    private boolean listenersRegistered;
    private ListView channelsList;
    private Spinner genreSpinner;
    private LinearLayout epgRightPanel;
    private ApiClient restClient;
    /**
     * Cleared by the first updateChannelLists call for a mode that has a group list, even an empty
     * one, so the starting group is chosen at most once.
     */
    private boolean firstLoad;
    /**
     * Time the last playback URL arrived. onActivityResult measures how long the player ran from
     * it and then resets it to 0.
     */
    private long lastRequestTime;
    /**
     * Whether channel lists are sorted by name after each rebuild. It is loaded from, and saved
     * to, the preference under key decodedStrings[1].
     */
    private boolean sortByName;
    /**
     * Watcher attached to the most recent page-number dialog, exposed through getTextWatcher so
     * other classes can refer to that same instance.
     */
    private TextWatcher pageNumberWatcher;
    private ListView epgList;
    private VODGroupsListView genresList;
    private ChannelDialog channelDialog;

    /**
     * Fixes the three final mode fields at 1, 2 and 3; these are separate from the 1000/3000/5000
     * codes held in viewMode. Dialog references start null and are created on demand.
     */
    public ChannelsActivity() {
        modeTv = 1;
        channelDialog = null;
        modeRadio = 2;
        vodDialog = null;
        modeVod = 3;
        menuDialog = null;
    }

    /**
     * Returns the TV group in mode 1000 and the radio group in mode 5000. In VOD mode or any other
     * mode it returns -1, because channel groups do not apply there.
     */
    private int getCurrentGroupId() {
        int groupId = -1;
        switch (viewMode) {
        case 1000:
            groupId = currentGroupId;
            break;
        case 5000:
            groupId = radioGroupId;
            break;
        }
        return groupId;
    }

    /**
     * Uses reflection to call a no-argument Display method named by decodedStrings[11] and treats
     * its int result as a height. The result is true only when that value exceeds
     * display.getHeight(); for example, 1080 against 1032 gives a difference of 48 and true. If
     * the method is absent or the call throws, realHeight stays 0, the difference is negative and
     * the result is false.
     */
    private boolean isTabletLayout() {
        boolean result = false;
        Display display = getWindowManager().getDefaultDisplay();
        int realHeight = 0;
        try {
            Method mRealHeight = Display.class
                    .getMethod(decodedStrings[11]);
            realHeight = (Integer) mRealHeight.invoke(display);
        } catch (Exception ex) {
        }
        int diffDimension = realHeight - display.getHeight();
        if (diffDimension > 0) {
            result = true;
        }
        return result;
    }

    /**
     * 5669 is the id this class uses for the favorites group, checked against the TV or radio
     * group depending on mode.
     */
    private boolean isFavoritesGroup() {
        return getCurrentGroupId() == 5669;
    }

    /**
     * Returns local midnight as epoch milliseconds. The default zone's offset at that instant is
     * added, the sum is floored to whole days of 86,400,000 ms, and the offset is taken off again.
     * With a +3 h offset (10,800,000), the instant 252,000,000 (22:00 UTC on day 2) becomes
     * 262,800,000. That floors to 259,200,000, and subtracting the offset gives 248,400,000, which
     * is midnight of local day 3.
     */
    public static long startOfDay(Date date) {
        long millisSinceEpoch = date.getTime();
        long offsetInMillis = TimeZone.getDefault().getOffset(millisSinceEpoch);
        long startOfDay = ((millisSinceEpoch + offsetInMillis) / 86400000L) * 86400000L
                - offsetInMillis;
        return new Date(startOfDay).getTime();
    }

    /**
     * Public void methods taking a View, the signature that XML onClick attributes require.
     * onItemClick also calls the VOD pagers with null, since the view is not used.
     */
    public void NextVODPage(View aView) {
        advanceVodPage();
    }

    /**
     * Casts the clicked view to EpgButton and opens the archive for the channel it carries. A null
     * view passes the cast and is skipped by the check.
     */
    public void OpenArchive(View aView) {
        EpgButton button = (EpgButton) aView;
        if (button != null) {
            openArchive(button.getChannel());
        }
    }

    public void PrevVODPage(View aView) {
        retreatVodPage();
    }

    /**
     * Same pattern for the favorite button: the channel it carries is added to or removed from the
     * favorites.
     */
    public void FavoriteAddRemove(View aView) {
        FavoriteButton button = (FavoriteButton) aView;
        if (button != null) {
            toggleFavorite(button.getChannel());
        }
    }

    /**
     * Wraps this activity in the style for the saved text-size level 1 to 9. Level 3 and any other
     * value fall back to Theme_Factor3. Dialogs built with the wrapper get text sized to match the
     * activity.
     */
    private ContextThemeWrapper getThemedContext() {
        int themeID;
        int themeSize = AppUtils.getTextSizeLevel(getApplicationContext());
        switch (themeSize) {
        case 1:
            themeID = R.style.Theme_Factor1;
            break;
        case 2:
            themeID = R.style.Theme_Factor2;
            break;
        case 4:
            themeID = R.style.Theme_Factor4;
            break;
        case 5:
            themeID = R.style.Theme_Factor5;
            break;
        case 6:
            themeID = R.style.Theme_Factor6;
            break;
        case 7:
            themeID = R.style.Theme_Factor7;
            break;
        case 8:
            themeID = R.style.Theme_Factor8;
            break;
        case 9:
            themeID = R.style.Theme_Factor9;
            break;
        case 3:
        default:
            themeID = R.style.Theme_Factor3;
            break;
        }
        return new ContextThemeWrapper(this, themeID);
    }

    /**
     * Routes a code picked from a group or genre list. In VOD mode, or for code 5670, any code
     * except 5671 selects a VOD category, and in radio mode any other code loads that radio group.
     * Code 5671 returns to TV from any mode: the VOD panels are hidden, the main layout is shown,
     * the list is emptied and currentGroupId is reloaded. Otherwise, in TV mode, the code is saved
     * and loaded as the new TV group. For example, switchToRadio sets mode 5000 and passes 5668,
     * which loads the all-radio list.
     */
    private void handleModeChange(int modeItem) {
        if (modeItem == 5670 || viewMode == 3000) {
            if (modeItem != 5671) {
                viewMode = 3000;
                loadVodCategory(modeItem);
                return;
            }
        }
        if (viewMode == 5000 && modeItem != 5671) {
            loadChannelsPage(modeItem);
            return;
        }
        switch (viewMode) {
        case 1000:
            viewMode = 1000;
            // Saved so that a later start with watch mode on can reopen this group;
            // updateChannelLists reads it back with getLastGroupId.
            AppUtils.saveLastGroupId(modeItem, getApplicationContext());
            break;
        case 5000:
            viewMode = 5000;
            break;
        }
        if (modeItem == 5671) {
            viewMode = 1000;
            if (vodMainPanel != null) {
                vodMainPanel.setVisibility(View.GONE);
            }
            vodGrid.setVisibility(View.GONE);
            if (vodLoadingPanel != null) {
                vodLoadingPanel.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.main);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            // An empty adapter replaces the old rows at once, so radio rows are not shown while
            // the TV list reloads.
            ChannelListAdapter channelsAdapter = new ChannelListAdapter(
                    this, new ArrayList<Channel>());
            channelsList.setAdapter(channelsAdapter);
            modeItem = currentGroupId;
        }
        loadChannelsPage(modeItem);
    }

    /**
     * Requests the next page unless it would pass the page count in the latest data. With 4 pages
     * and vodPage 4, the check 4 + 1 > 4 shows the limit toast instead. In search category 6003
     * the stored search term is reused; if it is empty, nothing is requested and vodPage stays as
     * it was, because the increment sits inside the request call.
     */
    private void advanceVodPage() {
        if (vodGrid != null) {
            int tPages = restClient.getData().getPages();
            if (vodPage + 1 > tPages) {
                String msg = getResources().getString(
                        R.string.next_film_limit);
                AppUtils.showToast(this, msg, Toast.LENGTH_SHORT);
                return;
            }
            if (vodCategory == 6003) {
                String term = AppUtils.loadLastSearch(this);
                if (!term.equals("")) {
                    restClient.requestVodSearch(vodCategory, ++vodPage, term);
                }
                return;
            }
            restClient.requestVodMovies(vodCategory, ++vodPage);
        }
    }

    /**
     * Mirror of advanceVodPage for the previous page. Page 1 is the floor, so from vodPage 1 the
     * check 1 - 1 < 1 shows the limit toast instead.
     */
    private void retreatVodPage() {
        if (vodGrid != null) {
            if (vodPage - 1 < 1) {
                String msg = getResources().getString(
                        R.string.prev_film_limit);
                AppUtils.showToast(this, msg, Toast.LENGTH_SHORT);
                return;
            }
            if (vodCategory == 6003) {
                String term = AppUtils.loadLastSearch(this);
                if (!term.equals("")) {
                    restClient.requestVodSearch(vodCategory, --vodPage, term);
                }
                return;
            }
            restClient.requestVodMovies(vodCategory, --vodPage);
        }
    }

    /**
     * Delegates to the hosting PobedaTVActivity when this activity runs embedded in a parent. When
     * it runs on its own, getParent() is null and nothing happens.
     */
    void openSettings() {
        if (getParent() != null) {
            PobedaTVActivity mainActivity = (PobedaTVActivity) getParent();
            if (mainActivity != null) {
                mainActivity.openSettings();
            }
        }
    }

    /**
     * Group list for the current mode, read from the client's shared channel data. It is null when
     * viewMode holds none of the three mode codes.
     */
    private ArrayList<ChannelGroup> buildCurrentGroupList() {
        ArrayList<ChannelGroup> currentGroups = null;
        switch (viewMode) {
        case 1000:
            currentGroups = restClient.getData().getChannelGroups();
            break;
        case 3000:
            currentGroups = restClient.getData().getVodGroups();
            break;
        case 5000:
            currentGroups = restClient.getData().getRadioGroups();
            break;
        }
        return currentGroups;
    }

    /**
     * Resolves typed digits to a channel, in TV mode only. Non-numeric or overflowing text makes
     * Long.valueOf throw and keeps the -1 sentinel, so the result is null, as it is for the text
     * "-1". In the all-channels group 5668 the number is treated as a position in the full data.
     * Otherwise the current adapter looks the number up among the rows shown.
     */
    public Channel findChannelByNumber(String aNumber) {

        long desiredNumber = -1;
        try {
            desiredNumber = Long.valueOf(aNumber);
        } catch (NumberFormatException e) {
        }

        if (desiredNumber == -1 || viewMode != 1000) {
            return null;
        }
        if (currentGroupId == 5668) {
            return restClient.getData().getChannelByPosition(
                    desiredNumber);
        }
        ChannelListAdapter adapter = (ChannelListAdapter) this.channelsList
                .getAdapter();
        if (adapter != null) {
            return adapter.getChannelByNumber(desiredNumber);
        }
        return null;
    }

    /**
     * Sets the favorite flag on every copy of the channel, matched by getNumber(). Every group in
     * the channel data is scanned, so a channel listed in several groups is updated in each, and
     * then the current adapter's rows are updated too. The adapter is not notified here, so
     * callers call notifyDataSetChanged afterwards.
     */
    private void updateChannelFavorite(int channelId, boolean favorite) {

        ArrayList<ChannelGroup> currentGroups = restClient.getData()
                .getChannelGroups();

        for (ChannelGroup group : currentGroups) {

            ArrayList<Channel> currentChannels = group.getChannels();
            for (Channel channel : currentChannels) {
                if (channel != null
                        && channel.getNumber() == channelId) {
                    channel.setFavorite(favorite);
                }
            }
        }

        ChannelListAdapter channelAdapter = (ChannelListAdapter) channelsList
                .getAdapter();
        if (channelAdapter != null) {
            for (int i = 0; i < channelAdapter.getCount(); i++) {
                Channel current = channelAdapter.getItem(i);
                if (current != null) {
                    if (current.getNumber() == channelId) {
                        current.setFavorite(favorite);
                    }
                }
            }
        }
    }

    /**
     * Moves the spinner to row 1 when a spinner exists; without one it loads group 5669 directly.
     */
    public void selectSpinnerGenre() {
        if (genreSpinner != null) {
            genreSpinner.setSelection(1);
            return;
        }
        loadChannelsPage(5669);
    }

    /**
     * Remembers which film was asked for and requests its URL with the given parental code. The
     * answer comes back to onResponse as VOD_FILM_URL.
     */
    private void playVideo(Video video, String parentalCode) {
        if (video != null) {
            selectedVideoId = video.getId();
            restClient.requestVodFilm(selectedVideoId, parentalCode);
        }
    }

    /**
     * Ignores the pager pseudo-items. Adding a favorite records the id in ChannelStore under
     * SourceType.VOD, sets the flag and sends requestFavoritesUpdate(true). Removing clears the
     * flag and the stored id at once. If the warning preference decodedStrings[0] (default true)
     * is on, a confirmation dialog takes over the rest of the flow through its buttons. If it is
     * off, requestFavoritesUpdate(false) is sent directly.
     */
    private void toggleVodFavorite(Video video) {
        if (video == null || video.isPrevPage() || video.isNextPage()) {
            return;
        }
        boolean savedState = video.isFavorite();
        int videoId = video.getId();
        if (!savedState) {
            ChannelStore.getInstance().addChannel(videoId,
                    SourceType.VOD);
            video.setFavorite(true);
            restClient.requestFavoritesUpdate(true);
            return;
        }
        video.setFavorite(false);
        ChannelStore.getInstance().removeChannel(
                video.getId(), SourceType.VOD);

        boolean showDialog = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext())
                .getBoolean(decodedStrings[0],
                        true);
        if (showDialog) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.delete_favorite_warning, null);

            CheckBox cb = (CheckBox) layout.findViewById(R.id.delete_favorite_check_not_show_again);
            String dontAsk = getResources().getString(
                    R.string.check_not_show_again);
            cb.setText(dontAsk);

            String warning = getResources()
                    .getString(R.string.vod_delete_favorite_warning_msg);
            TextView tvWarning = (TextView) layout.findViewById(R.id.delete_favorite_warning_message);
            tvWarning.setText(warning);

            cb.setOnCheckedChangeListener(new CheckedChangeListener(this));

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setIcon(
                            android.R.drawable.ic_dialog_alert)
                    .setView(layout)
                    .setNegativeButton(
                            android.R.string.cancel,
                            new DefaultDialogClickListener(
                                    this))
                    .setPositiveButton(
                            android.R.string.ok,
                            new AutoPlayToggleListener(this, cb)).create();
            dialog.show();
            return;
        }
        restClient.requestFavoritesUpdate(false);
    }

    /**
     * Lets helper classes choose the video that the next VOD options dialog will show.
     */
    public void setCurrentVideo(Video aVideo) {
        pendingVideo = aVideo;
    }

    /**
     * Package-level static accessors that give separate listener and runnable classes access to
     * private fields and methods of a given activity instance.
     */
    static GridView getVideoList(ChannelsActivity a) {
        return a.vodGrid;
    }

    static void onVideoLongClick(ChannelsActivity a, Video video) {
        a.showVodPageDialog(video);
    }

    static TextWatcher getTextWatcher(ChannelsActivity a) {
        return a.pageNumberWatcher;
    }

    static void playVideo(ChannelsActivity a, Video video, String parentalCode) {
        a.playVideo(video, parentalCode);
    }

    static int getVodCategory(ChannelsActivity a) {
        return a.vodCategory;
    }

    /**
     * Changing the category always restarts at page 1.
     */
    static void setVodCategory(ChannelsActivity a, int category) {
        a.vodCategory = category;
        a.vodPage = 1;
    }

    static int getCurrentMode(ChannelsActivity a) {
        return a.viewMode;
    }

    /**
     * Builds the VOD search dialog, pre-filled with the last saved search; the theme choice
     * matches getThemedContext. The window's input mode keeps the soft keyboard hidden. The text
     * field is focused after DELAY_MS (200 ms), and the dialog itself is shown 200 ms later
     * through ShowDialogRunnable rather than at once. The OK button hands the field to
     * SearchClickListener, and Cancel uses DefaultDialogClickListener.
     */
    public void showVodSearchDialog() {
        int themeID;
        int themeSize = AppUtils.getTextSizeLevel(getApplicationContext());
        switch (themeSize) {
        case 1:
            themeID = R.style.Theme_Factor1;
            break;
        case 2:
            themeID = R.style.Theme_Factor2;
            break;
        case 4:
            themeID = R.style.Theme_Factor4;
            break;
        case 5:
            themeID = R.style.Theme_Factor5;
            break;
        case 6:
            themeID = R.style.Theme_Factor6;
            break;
        case 7:
            themeID = R.style.Theme_Factor7;
            break;
        case 8:
            themeID = R.style.Theme_Factor8;
            break;
        case 9:
            themeID = R.style.Theme_Factor9;
            break;
        case 3:
        default:
            themeID = R.style.Theme_Factor3;
            break;
        }

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, themeID);

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.search_vod_dialog, null);
        String searchText = getResources().getString(R.string.search_msg);
        TextView tvMessage = (TextView) layout.findViewById(R.id.search_msg);
        tvMessage.setText(searchText);
        EditText etSearch = (EditText) layout.findViewById(R.id.search_text);
        String lastSearch = AppUtils.loadLastSearch(this);
        etSearch.setText(lastSearch);
        etSearch.setOnEditorActionListener(new EditorActionListener(this));

        // A new Handler on the calling thread. The 200 ms delay lets the focus request run after
        // the current event has been handled.
        Handler focusHandler = new Handler();
        focusHandler.postDelayed(new FocusEditTextRunnable(this, etSearch), DELAY_MS);

        ChannelMenuBuilder builder = new ChannelMenuBuilder(
                this, contextThemeWrapper);
        builder.setTitle(R.string.search_vod);
        builder.setView(layout);
        builder.setNegativeButton(android.R.string.cancel, new DefaultDialogClickListener(
                this));
        builder.setPositiveButton(android.R.string.ok, new SearchClickListener(this, etSearch));
        AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Handler handler = new Handler();
        handler.postDelayed(new ShowDialogRunnable(this, dialog), DELAY_MS);
    }

    /**
     * Jumps to a page chosen in the page dialog. Pages above getPages() are ignored; a valid page
     * is stored and requested for the current category.
     */
    void setVodPage(int page) {
        int pages = restClient.getData().getPages();
        if (page <= pages) {
            vodPage = page;
            restClient.requestVodMovies(vodCategory, vodPage);
        }
    }

    /**
     * Fills the EPG header with a channel's icon and name. epgChannelId is reset to -1 first, so a
     * null channel or missing header views leave no channel marked. The icon is loaded with
     * imageOptions, which reset the view before loading and cache in memory and on disk.
     */
    private void showEpgChannel(Channel channel) {
        epgChannelId = -1;
        if (channel == null || epgIcon == null || epgChannelName == null) {
            return;
        }

        epgIcon.setVisibility(View.VISIBLE);
        epgChannelName.setVisibility(View.VISIBLE);
        epgChannelId = channel.getNumber();
        String icon_url = channel.getIconUrl();
        ImageLoader loader = ImageLoader.getInstance();

        loader.displayImage(icon_url, epgIcon, imageOptions);

        epgChannelName.setText(channel.getName());
    }

    /**
     * Plays the channel for a number entered in the number dialog; -1 returns silently. Only TV
     * mode looks anything up. In the all-channels group the number is a position in the full data;
     * otherwise the adapter searches its rows. Any other mode, or no match, ends in the
     * channel_not_found toast.
     */
    private void selectChannelById(long channelId) {
        if (channelId == -1) {
            return;
        }
        Channel channel = null;
        if (viewMode == 1000) {
            if (currentGroupId == 5668) {
                channel = restClient.getData().getChannelByPosition(
                        channelId);
            } else {
                ChannelListAdapter adapter = (ChannelListAdapter) this.channelsList
                        .getAdapter();
                if (adapter != null) {
                    channel = adapter.getChannelByNumber(channelId);
                }
            }
        }
        if (channel == null) {
            String msg = getResources().getString(
                    R.string.channel_not_found);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        } else {
            tryPlayChannel(channel);
        }
    }

    /**
     * Checks and scrolls to the row whose channel number equals channelId. It falls back to row 0
     * when the id is -1, the list is empty or no row matches. When rows exist, the EPG header and
     * the current/next schedule are refreshed for that row. When there are none, the header is
     * hidden and the schedule cleared.
     */
    private void selectChannelPosition(int channelId) {

        ChannelListAdapter channelAdapter = (ChannelListAdapter) this.channelsList
                .getAdapter();

        int channelPosition = 0;
        if (channelId != -1 && channelsList.getCount() > 0 && channelAdapter != null) {
            ArrayList<Channel> channelItems = channelAdapter
                    .getChannels();
            for (int i = 0; i < channelItems.size(); i++) {
                Channel current = channelItems.get(i);
                if (current != null && current.getNumber() == channelId) {
                    channelPosition = i;
                    break;
                }
            }
        }

        channelsList.setItemChecked(channelPosition, true);

        channelsList.setSelection(channelPosition);
        if (channelAdapter != null && channelAdapter.getCount() > 0) {
            // The follow-up work runs in ChannelsPostRunnable on a new thread, and only when the
            // adapter has rows.
            ChannelsPostRunnable rtl = new ChannelsPostRunnable(this);
            Thread t = new Thread(rtl);
            t.start();
        }

        if (channelsList.getCount() > 0) {
            Channel channel = (Channel) channelsList
                    .getItemAtPosition(channelPosition);
            showEpgForPosition(channelPosition);
            showCurrentEpg(channel);
            return;
        }

        if (epgIcon != null) {
            epgIcon.setVisibility(View.INVISIBLE);
        }

        if (epgChannelName != null) {
            epgChannelName.setText("");
            epgChannelName.setVisibility(View.INVISIBLE);
        }

        showCurrentEpg(null);
    }

    /**
     * Runs only when sorting by name is on. Takes the adapter's rows, drops those the adapter
     * reports as disabled, sorts the rest with ChannelNameComparator and adds them back. Removal
     * walks from the end, so deleting an item does not shift indexes that are still to be visited.
     */
    public void sortAndRefreshAdapter() {
        if (!sortByName) {
            return;
        }

        ChannelListAdapter adapter = (ChannelListAdapter) channelsList
                .getAdapter();

        if (adapter != null) {
            ArrayList<Channel> sortedChannels = adapter.getChannels();
            // group separator rows make no sense in a list sorted by name
            for (int index = sortedChannels.size() - 1; index >= 0; index--) {
                if (!adapter.isEnabled(index)) {
                    sortedChannels.remove(index);
                }
            }

            Collections.sort(sortedChannels, new ChannelNameComparator(
                    this));

            adapter.clearAll();

            for (int index = 0; index < sortedChannels.size(); index++) {
                adapter.add(sortedChannels.get(index));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the numeric channel dialog, seeded with the digit that was pressed. The field uses
     * InputType.TYPE_NULL, so no soft keyboard opens, and further digits arrive as key events
     * through ChannelNumberKeyListener. The preview line shows the matching channel's name, and
     * SearchTextWatcher keeps it current. Start is always offered; Select is offered only in TV
     * mode.
     */
    private void showChannelNumberDialog(int keyCode) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.channel_select_dlg, null);
        EditText etChannel = (EditText) layout.findViewById(R.id.channel);
        etChannel.setInputType(InputType.TYPE_NULL);

        TextView tvPreselected = (TextView) layout
                .findViewById(R.id.preselected_channel);

        tvPreselected.setText("");
        // key codes 7..16 are the digits 0..9
        int channelNumber = keyCode - KeyEvent.KEYCODE_0;

        // The digit becomes the first character of the field; for KEYCODE_5, 12 - 7 gives 5.
        etChannel.append(String.valueOf(channelNumber));

        Channel selectedChannel = findChannelByNumber(String
                .valueOf(channelNumber));
        if (etChannel != null && selectedChannel != null) {
            tvPreselected.setText(selectedChannel.getName());
        }

        // Same text-size style choice as getThemedContext.
        int themeID;
        int themeSize = AppUtils.getTextSizeLevel(getApplicationContext());
        switch (themeSize) {
        case 1:
            themeID = R.style.Theme_Factor1;
            break;
        case 2:
            themeID = R.style.Theme_Factor2;
            break;
        case 4:
            themeID = R.style.Theme_Factor4;
            break;
        case 5:
            themeID = R.style.Theme_Factor5;
            break;
        case 6:
            themeID = R.style.Theme_Factor6;
            break;
        case 7:
            themeID = R.style.Theme_Factor7;
            break;
        case 8:
            themeID = R.style.Theme_Factor8;
            break;
        case 9:
            themeID = R.style.Theme_Factor9;
            break;
        case 3:
        default:
            themeID = R.style.Theme_Factor3;
            break;
        }

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, themeID);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                contextThemeWrapper)
                .setTitle(R.string.channel_number)
                .setIcon(
                        R.drawable.channels_unselected)
                .setView(layout)
                .setPositiveButton(
                        R.string.start,
                        new ChannelNumberStartListener(this,
                                etChannel));
        if (viewMode == 1000) {
            builder.setNegativeButton(R.string.select_channel, new ChannelNumberSelectListener(
                    this, etChannel));
        }
        AlertDialog dialog = builder.create();
        etChannel.addTextChangedListener(new SearchTextWatcher(this, tvPreselected,
                etChannel));
        etChannel.setOnKeyListener(new ChannelNumberKeyListener(this, etChannel, dialog));
        dialog.show();
    }

    /**
     * Reuses the channel-number layout as a page picker. The message is formatted with the total
     * page count, the preview line is hidden and the field starts with the current page.
     * MaxValueTextWatcher and VodPageKeyListener both receive that count, and the watcher is kept
     * in pageNumberWatcher. Nothing opens when no video is given or there is no grid.
     */
    private void showVodPageDialog(Video activeVideo) {
        if (activeVideo != null && vodGrid != null) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.channel_select_dlg, null);

            EditText etPageNumber = (EditText) layout.findViewById(R.id.channel);
            etPageNumber.setInputType(InputType.TYPE_NULL);
            int pages = restClient.getData().getPages();

            TextView tvMessage = (TextView) layout.findViewById(R.id.textView1);

            String requestMessage = getResources().getString(
                    R.string.enter_vod_page_number);
            String requestString = String.format(requestMessage, pages);
            tvMessage.setText(requestString);

            TextView tvPreselected = (TextView) layout.findViewById(R.id.preselected_channel);
            tvPreselected.setText("");
            tvPreselected.setVisibility(View.GONE);

            etPageNumber.append(String.valueOf(vodPage));

            int themeID;
            int themeSize = AppUtils.getTextSizeLevel(getApplicationContext());
            switch (themeSize) {
            case 1:
                themeID = R.style.Theme_Factor1;
                break;
            case 2:
                themeID = R.style.Theme_Factor2;
                break;
            case 4:
                themeID = R.style.Theme_Factor4;
                break;
            case 5:
                themeID = R.style.Theme_Factor5;
                break;
            case 6:
                themeID = R.style.Theme_Factor6;
                break;
            case 7:
                themeID = R.style.Theme_Factor7;
                break;
            case 8:
                themeID = R.style.Theme_Factor8;
                break;
            case 9:
                themeID = R.style.Theme_Factor9;
                break;
            case 3:
            default:
                themeID = R.style.Theme_Factor3;
                break;
            }

            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, themeID);

            AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper)
                    .setTitle(R.string.vod_page_number).setView(layout)
                    .setPositiveButton(R.string.ok, new VodPageOkListener(this, etPageNumber));
            AlertDialog dialog = builder.create();
            pageNumberWatcher = new MaxValueTextWatcher(this, etPageNumber, pages);
            etPageNumber.addTextChangedListener(pageNumberWatcher);

            etPageNumber.setOnKeyListener(new VodPageKeyListener(this, etPageNumber, pages, dialog));
            dialog.show();
        }
    }

    /**
     * Finds the genre row to highlight for vodCategory. For 5670 or -1, the first catalog item's
     * index stands in when the catalog has items. Returns 0 when there is no adapter; otherwise it
     * returns whatever indexOfId gives, which scrollVodToSelection checks against -1.
     */
    private int findVodGenrePosition() {
        int groupId = vodCategory;
        int itemPosition = 0;
        if (vodCategory == 5670 || vodCategory == -1) {
            if (restClient.getData().getCatalog().getItems().size() > 0) {
                groupId = restClient.getData().getCatalog().getItems()
                        .get(0).getIndex();
            }
        }
        GroupAdapter groupAdapter = (GroupAdapter) this.genresList
                .getAdapter();
        if (groupAdapter != null) {
            itemPosition = groupAdapter.indexOfId(groupId);
        }

        return itemPosition;
    }

    /**
     * Checks and scrolls to the current genre row. If the list then has rows, GroupScrollRunnable
     * is started on a new thread.
     */
    private void scrollVodToSelection() {
        if (genresList != null) {
            int itemPosition = findVodGenrePosition();

            if (itemPosition != -1) {
                genresList.setItemChecked(itemPosition, true);
                genresList.setSelection(itemPosition);
            }

            if (genresList.getAdapter() != null) {
                if (genresList.getAdapter().getCount() > 0) {
                    GroupScrollRunnable scroller = new GroupScrollRunnable(
                            this);
                    Thread t = new Thread(scroller);
                    t.start();
                }
            }
        }
    }

    /**
     * The reply arrives in onResponse as URL_RADIO.
     */
    private void playRadioChannel(Channel channel) {
        restClient.requestRadioUrl(channel.getNumber());
    }

    /**
     * Removes a TV favorite known only by its number. It drops the number from ChannelStore, asks
     * the server to refresh favorites, clears the flag wherever updateChannelFavorite finds the
     * channel and redraws the list.
     */
    private void unfavoriteChannelId(int channelId) {
        ChannelStore.getInstance().removeChannel(channelId, SourceType.TV);

        restClient.requestFavoritesRefresh();

        updateChannelFavorite(channelId, false);

        ChannelListAdapter channelAdapter = (ChannelListAdapter) this.channelsList
                .getAdapter();
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as unfavoriteChannelId, but it also clears the flag on the passed object itself, in
     * case that object is not among those updateChannelFavorite visits.
     */
    private void unfavoriteChannelObject(Channel selectedChannel) {
        ChannelStore.getInstance().removeChannel(selectedChannel.getNumber(), SourceType.TV);

        restClient.requestFavoritesRefresh();

        selectedChannel.setFavorite(false);

        updateChannelFavorite(selectedChannel.getNumber(), false);

        ChannelListAdapter channelAdapter = (ChannelListAdapter) this.channelsList
                .getAdapter();

        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the input-method service, looked up by the name in decodedStrings[2], to hide the
     * keyboard for the given view's window.
     */
    public void hideKeyboard(View layout) {
        InputMethodManager imm = (InputMethodManager) getSystemService(decodedStrings[2]);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
    }

    /**
     * Called from onCreate and for REQUEST_CLOSE_EPG results.
     */
    private void hideEpgRightPanel() {
        if (epgRightPanel.getVisibility() == View.VISIBLE) {
            epgRightPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the EPG list adapter. A null channel gives an empty list with no title. Otherwise
     * two rows are built from the channel's own fields: the current programme, then the next one,
     * both with the channel icon.
     */
    private void showCurrentEpg(Channel currentChannel) {
        ArrayList<Schedule> schedule = new ArrayList<Schedule>();

        if (currentChannel == null) {
            EpgAdapter epgAdapter = new EpgAdapter(this, "", schedule);
            epgList.setAdapter(epgAdapter);
            epgAdapter.notifyDataSetChanged();
        } else {
            String title = currentChannel.getName();
            schedule.add(new Schedule(title, currentChannel.getCurrentTitle(),
                    currentChannel.getCurrentSubtitle(), currentChannel.getStartTime(),
                    currentChannel.getEndTime(), currentChannel.getIconUrl()));
            schedule.add(new Schedule(title, currentChannel.getNextTitle(),
                    currentChannel.getNextSubtitle(), currentChannel.getNextStartTime(),
                    currentChannel.getNextEndTime(), currentChannel.getIconUrl()));
            EpgAdapter epgAdapter = new EpgAdapter(this, title, schedule);
            epgList.setAdapter(epgAdapter);
            epgAdapter.notifyDataSetChanged();
        }
    }

    private void showEpgForPosition(int channelPosition) {
        Channel currentChannel = (Channel) this.channelsList
                .getItemAtPosition(channelPosition);
        showEpgChannel(currentChannel);
    }

    /**
     * Starts ArchiveActivity with request code 1, in TV mode only, passing the channel number and
     * its current programme times. The day sent is the programme start in seconds, multiplied by
     * 1000, truncated with AppUtils.truncateToDay and divided back by 1000. A start of 0 or less
     * uses the current time instead. A null channel shows the no_archive toast.
     */
    private void openArchive(Channel channel) {
        if (viewMode != 1000) {
            return;
        }
        if (channel != null) {
            Intent intent = new Intent(this, ArchiveActivity.class);

            intent.putExtra(decodedStrings[15],
                    channel.getNumber());
            intent.putExtra(decodedStrings[16],
                    channel.getStartTime());
            intent.putExtra(decodedStrings[17],
                    channel.getEndTime());
            long archiveStart = channel.getStartTime() * 1000L;

            if (archiveStart <= 0) {
                archiveStart = System.currentTimeMillis();
            }

            Date date = new Date(archiveStart);
            long archiveStartDate = AppUtils.truncateToDay(date).getTime() / 1000L;

            intent.putExtra(decodedStrings[14],
                    archiveStartDate);

            boolean archiveDayForward = !channel.isEnabled();

            intent.putExtra(
                    decodedStrings[13],
                    archiveDayForward);

            intent.putExtra(decodedStrings[12], true);

            // Recorded so that onActivityResult can tell how long the archive stayed open.
            archiveStartTime = System.currentTimeMillis();

            startActivityForResult(intent, 1);
            return;
        }
        String msg = getResources().getString(
                R.string.no_archive);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles results from the archive (request code 1), the player (REQUEST_PLAYBACK) and the EPG
     * screen (REQUEST_CLOSE_EPG); other codes are ignored. The shared client is bound to this
     * activity again before anything else, so that later replies reach onResponse here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1 && requestCode != REQUEST_PLAYBACK && requestCode != REQUEST_CLOSE_EPG) {
            return;
        }
        restClient.setCallback(this);
        restClient.setContext(this);
        switch (requestCode) {
        case REQUEST_CLOSE_EPG:
            hideEpgRightPanel();
            return;
        case REQUEST_PLAYBACK: {
            if (viewMode != 1000) {
                return;
            }

            // A player session longer than TWO_MINUTE_MS saves the current time as the last run. A
            // refresh soon after therefore does not ask for updated times.
            long elapsed = System.currentTimeMillis()
                    - lastRequestTime;

            // Reset to 0; the next playback sets it again when its URL arrives.
            lastRequestTime = 0;
            boolean validTime = elapsed > AppUtils.TWO_MINUTE_MS;

            if (validTime) {
                AppUtils.saveLastRunTime(
                        System.currentTimeMillis(), this);
            }

            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Bundle.getInt returns 0 when the key is missing, so only an explicit -1
                    // skips the reselection.
                    int channelId = extras
                            .getInt(decodedStrings[9]);

                    if (channelId != -1) {
                        Channel channel = restClient.getData()
                                .getChannelById(channelId);
                        if (channel != null && channelsList != null) {
                            ChannelListAdapter adapter = (ChannelListAdapter) channelsList
                                    .getAdapter();
                            if (adapter != null) {
                                // The position of the updated row; -1 means the channel is not in
                                // the list and nothing is selected.
                                int position = adapter
                                        .updateChannel(channel);
                                if (position != -1) {
                                    channelsList
                                            .setItemChecked(
                                                    position,
                                                    true);
                                    channelsList
                                            .setSelection(position);
                                    ChannelListPostRunnable rtl = new ChannelListPostRunnable(
                                            this);
                                    Thread t = new Thread(
                                            rtl);
                                    t.start();
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
        case 1: {
            if (data != null) {
                Bundle extras = data.getExtras();
                // Status 34 from the archive screen carries a message and closes this activity; an
                // empty message falls back to login_failed.
                if (extras != null && extras.getInt(decodedStrings[8]) == 34) {
                    String message = extras
                            .getString(decodedStrings[7]);
                    if (message.equals("")) {
                        message = getResources().getString(
                                R.string.login_failed);
                    }
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }

            long elapsed = System.currentTimeMillis() - archiveStartTime;

            if (elapsed > AppUtils.TWO_MINUTE_MS) {
                AppUtils.saveLastRunTime(
                        System.currentTimeMillis(), this);
            }
            return;
        }
        }
    }

    public void performGenreClick() {
        if (genreSpinner != null) {
            genreSpinner.performClick();
        }
    }

    /**
     * Back never leaves directly: each mode shows its own confirmation dialog, and a viewMode
     * outside the three codes ignores the key.
     */
    @Override
    public void onBackPressed() {
        switch (viewMode) {
        case 1000:
            new ChannelsExitDialog(this, this,
                    R.string.exit).show();
            break;
        case 3000:
            new ChannelsVodLeaveDialog(this, this,
                    R.string.vod_leave).show();
            break;
        case 5000:
            new ChannelsRadioLeaveDialog(this, this,
                    R.string.radio_leave).show();
            break;
        }
    }

    /**
     * Dialog id 3 is the menu case in onCreateDialog and onPrepareDialog.
     */
    public void showMainMenu() {
        showDialog(3);
    }

    /**
     * Flips the flag and saves it. The list is sorted at the next rebuild, not here.
     */
    public void toggleSortByName() {
        sortByName = !sortByName;
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(decodedStrings[1], sortByName);
        editor.commit();
    }

    /**
     * Reloads data for the current mode. Without a login the activity shows a toast and finishes.
     * Updated times are requested when forced, or when more than AppUtils.TWO_MINUTE_MS has passed
     * since the saved last-run time. TV asks for a channel-list update, VOD reloads the current
     * category from page 1 and radio asks for the radio list. When updated times were requested,
     * the current time is saved afterwards.
     */
    public void refreshData(boolean aForce) {

        if (!restClient.isLoggedIn()) {
            String msg = getResources().getString(
                    R.string.login_failed);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        restClient.setContext(this);
        restClient.setCallback(this);

        boolean updateTimes = System.currentTimeMillis()
                - AppUtils.getLastRunTime(this) > AppUtils.TWO_MINUTE_MS || aForce;

        switch (viewMode) {
        case 1000:
            restClient.requestChannelListUpdate(updateTimes);
            break;
        case 3000:
            loadVodCategory(vodCategory);
            break;
        case 5000:
            restClient.requestRadioListNow();
            break;
        }
        if (updateTimes) {
            AppUtils.saveLastRunTime(System.currentTimeMillis(), this);
        }
    }

    /**
     * Selects the EPG panel's channel again, so the selection and header survive a list rebuild.
     */
    private void refreshEpgPanel() {
        selectChannelPosition(epgChannelId);
    }

    /**
     * Rebinds one row in place instead of notifying the whole adapter. The child index is relative
     * to the first visible row: position 12 with row 10 at the top is child 2. For an off-screen
     * row getChildAt returns null, the adapter gets no view to reuse, and the returned view is
     * discarded.
     */
    private void refreshListItem(int channelPosition) {
        int firstVisiblePos = channelsList.getFirstVisiblePosition();
        View view = channelsList.getChildAt(channelPosition - firstVisiblePos);
        channelsList.getAdapter().getView(channelPosition, view, channelsList);
    }

    /**
     * Binds the client again only when registering; unregistering just clears the flag.
     */
    public void setListenersRegistered(boolean areRegistered) {
        listenersRegistered = areRegistered;
        if (listenersRegistered) {
            restClient.setContext(this);
            restClient.setCallback(this);
        }
    }

    /**
     * A film with no direct link first asks for a code in a dialog; ProtectedVideoOkListener
     * receives the layout, a StringBuffer and the video. Other films are requested at once with an
     * empty code.
     */
    private void tryPlayVideo(Video selectedVideo) {
        if (selectedVideo.hasNoLink()) {
            StringBuffer code = new StringBuffer();
            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.protected_channel, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setTitle(getResources().getString(R.string.protected_video));
            alert.setMessage(getResources().getString(R.string.enter_code));
            TextView info = (TextView) layout.findViewById(R.id.info);
            info.setText("");
            alert.setView(layout);
            alert.setPositiveButton(
                    getResources().getString(android.R.string.ok), new ProtectedVideoOkListener(
                            this, layout, code, selectedVideo));

            alert.setNegativeButton(
                    getResources().getString(android.R.string.cancel), new DefaultDialogClickListener(
                            this));
            alert.show();
            return;
        }

        playVideo(selectedVideo, "");
    }

    /**
     * Marks the channel for the EPG panel, then requests its play URL. A protected channel needs a
     * parental code set in the client. If the code is empty, a toast explains this and nothing is
     * requested; otherwise a code dialog opens and ProtectedChannelOkListener takes over. The URL
     * reply comes back as LoadState.URL.
     */
    private void tryPlayChannel(Channel channel) {
        epgChannelId = channel.getNumber();
        if (channel.isProtected()) {
            if (restClient.getParentCode().isEmpty()) {
                String message = getResources()
                        .getString(R.string.parental_code_empty);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.protected_channel, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setTitle(getResources().getString(
                    R.string.protected_channel));
            alert.setMessage(getResources().getString(
                    R.string.enter_code));
            alert.setView(layout);
            alert.setPositiveButton(
                    getResources().getString(android.R.string.ok),
                    new ProtectedChannelOkListener(
                            this, layout, channel));

            alert.setNegativeButton(
                    getResources().getString(android.R.string.cancel),
                    new CancelDialogClickListener(
                            this));
            alert.show();
            return;
        }
        restClient.requestPlayUrl(channel.getNumber(), false, "");
    }

    /**
     * Adds or removes a TV favorite. Adding updates ChannelStore, the passed object, every
     * matching channel and the list, and asks the server to refresh. Removal goes through a
     * warning dialog unless preference decodedStrings[0] (default true) is off; the dialog's OK
     * listener receives the channel number. Without the dialog, unfavoriteChannelObject runs at
     * once.
     */
    public void toggleFavorite(Channel aChannel) {
        if (aChannel != null) {
            boolean isFavorite = aChannel.isFavorite();
            int channelId = aChannel.getNumber();
            if (!isFavorite) {
                ChannelStore.getInstance().addChannel(channelId,
                        SourceType.TV);

                aChannel.setFavorite(true);
                restClient.requestFavoritesRefresh();

                updateChannelFavorite(channelId, true);

                ChannelListAdapter adapter = (ChannelListAdapter) this.channelsList
                        .getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            boolean showDialog = PreferenceManager
                    .getDefaultSharedPreferences(getBaseContext())
                    .getBoolean(decodedStrings[0],
                            true);
            if (showDialog) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.delete_favorite_warning, null);

                CheckBox cb = (CheckBox) layout.findViewById(R.id.delete_favorite_check_not_show_again);
                String dontAsk = getResources().getString(
                        R.string.check_not_show_again);
                cb.setText(dontAsk);

                String warning = getResources()
                        .getString(R.string.delete_favorite_warning_msg);
                TextView tvWarning = (TextView) layout.findViewById(R.id.delete_favorite_warning_message);
                tvWarning.setText(warning);

                cb.setOnCheckedChangeListener(new ChannelsCheckedListener(this));

                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.warning)
                        .setIcon(
                                android.R.drawable.ic_dialog_alert)
                        .setView(layout)
                        .setNegativeButton(android.R.string.cancel,
                                new CancelDialogClickListener(this))
                        .setPositiveButton(
                                android.R.string.ok,
                                new FavoriteWarningOkListener(this, cb,
                                        channelId)).create();
                dialog.show();
                return;
            }
            unfavoriteChannelObject(aChannel);
        }
    }

    /**
     * Builds each managed dialog once per id; Activity keeps it and calls onPrepareDialog before
     * every later show. The channel and film dialogs use the text-size theme wrapper. The menu
     * dialog is built on the activity itself, and the wrapper goes to its cancel listener.
     */
    @Override
    protected Dialog onCreateDialog(int dialogId) {
        Dialog retDialog;

        ContextThemeWrapper contextThemeWrapper = getThemedContext();

        switch (dialogId) {
        case DIALOG_CHANNELS:
            channelDialog = new ChannelDialog(contextThemeWrapper,
                    this, buildCurrentGroupList(), getCurrentGroupId());

            channelDialog.setOnCancelListener(new ChannelDialogCancelListener(
                    this));
            retDialog = channelDialog;
            break;
        case DIALOG_VIDEO_OPTIONS:
            vodDialog = new VodFilmDialog(
                    contextThemeWrapper, this, pendingVideo);
            vodDialog.setVideo(pendingVideo);
            vodDialog.setOnCancelListener(new VodFilmDialogCancelListener(
                    this, this));
            retDialog = vodDialog;
            break;
        case 3:
            this.menuDialog = new MenuDialog(this);
            this.menuDialog
                    .setOnCancelListener(new MainMenu(this,
                            contextThemeWrapper));
            retDialog = this.menuDialog;
            break;
        default:
            retDialog = super.onCreateDialog(dialogId);
            break;
        }

        return retDialog;
    }

    /**
     * Binds the shared client again whenever the activity restarts.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        restClient.setContext(this);
        restClient.setCallback(this);
    }

    /**
     * Only viewMode is saved; groups, pages and lists are rebuilt from fresh requests.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(decodedStrings[6], viewMode);
    }

    /**
     * Binds the client again at every start, since it is shared through ApiClient.getInstance().
     */
    @Override
    protected void onStart() {
        super.onStart();
        restClient.setContext(this);
        restClient.setCallback(this);
    }

    /**
     * On legacy devices only, plays again the channel whose id AppUtils.getDefaultValue returns.
     * It is called after the first channel list arrives.
     */
    public void playLastChannel() {
        if (AppUtils.isLegacyDevice(this)) {
            int channelId = AppUtils.getDefaultValue(this);

            Channel channel = restClient.getData().getChannelById(channelId);
            if (channel != null) {
                tryPlayChannel(channel);
            }
        }
    }

    @Override
    public void onRequestStarted(ChannelData data) {

    }

    /**
     * Sets up the views for all three modes and requests the first data. The theme and window
     * features are applied before super.onCreate and setContentView, because both must be in place
     * before views are inflated. An unknown text-size level keeps the manifest theme. Legacy
     * devices log in first through refreshSession, whose LOGIN reply calls refreshData; other
     * devices call refreshData(true) directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        int themeSize = AppUtils.getTextSizeLevel(getApplicationContext());

        switch (themeSize) {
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

        // From API 11 on the window gets an action bar; older versions get a full-screen window
        // without a title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.channels_main_layout);

        ((PobedaTVApp) getApplication()).applyOrientation(this);

        pendingVideo = null;

        epgRightPanel = (LinearLayout) findViewById(R.id.epg_right);
        hideEpgRightPanel();

        epgIcon = (ImageView) findViewById(R.id.epg_icon_id);
        epgChannelName = (TextView) findViewById(R.id.epg_channel_name);

        imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading().cacheInMemory().cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        epgChannelId = -1;

        uiHandler = new Handler();

        listenersRegistered = false;

        currentGroupId = -1;
        radioGroupId = -1;

        firstLoad = true;

        needsRefresh = true;

        restClient = ApiClient.getInstance();

        restClient.setContext(this);
        restClient.setCallback(this);

        channelsList = (ListView) findViewById(R.id.channels_list);
        channelsList.setOnItemClickListener(this);
        channelsList.setOnItemLongClickListener(this);
        channelsList.setClickable(true);

        channelsList.setOnKeyListener(this);

        channelsList.setDivider(new ColorDrawable(
                -1434748037));
        channelsList.setDividerHeight(1);

        channelsList.setFocusable(true);
        channelsList.setFocusableInTouchMode(true);

        channelsList.setOnScrollListener(this);

        selectedVideoId = -1;
        vodGrid = (GridView) findViewById(R.id.vod_grid);
        vodGrid.setOnItemClickListener(this);
        vodGrid.setClickable(true);
        vodGrid.setOnKeyListener(this);

        vodGrid.setFocusable(true);

        if (AppUtils.hasDeviceFeature(this)) {
            vodGrid.setDrawSelectorOnTop(false);
        }

        vodGrid.setOnFocusChangeListener(new VodGridFocusListener(
                this));
        vodGrid.setLongClickable(true);

        vodGrid.setOnItemLongClickListener(new ChannelsItemLongClickListener(this));

        vodMainPanel = (LinearLayout) findViewById(R.id.vod_main);

        genresList = (VODGroupsListView) findViewById(R.id.vod_genres);

        if (genresList != null) {
            genresList.setOnItemClickListener(this);
            genresList.setClickable(true);

            genresList.setOnKeyListener(this);

            genresList.setFocusable(true);
            genresList.setFocusableInTouchMode(true);

            genresList.setDivider(new ColorDrawable(-1434748037));
            genresList.setDividerHeight(1);
        }

        this.vodPage = 1;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Converts dp to pixels: 120 dp at 240 dpi is 120 × 240 / 160 = 180 px. Adding 0.5 before
        // the int cast, which truncates, rounds to the nearest pixel.
        leftPanelWidth = (int) (120.0F * displayMetrics.densityDpi / 160.0F + 0.5);

        vodPanelWidth = (int) (250.0F * displayMetrics.densityDpi / 160.0F + 0.5);

        epgHeight = (int) (displayMetrics.densityDpi * 200.0F / 160.0F + 0.5);

        // Touches on the grid are passed through a GestureDetector driven by VodGestureListener.
        GestureDetector detector = new GestureDetector(new VodGestureListener(this, null));
        GestureTouchListener touchListener = new GestureTouchListener(this,
                detector);
        vodGrid.setOnTouchListener(touchListener);

        epgList = (ListView) findViewById(R.id.current_epg_list);
        if (epgList != null) {
            epgList.setDividerHeight(0);
            epgList.setClickable(false);
        }

        genreSpinner = null;

        if (genreSpinner != null) {
            genreSpinner.setOnItemSelectedListener(new ChannelSelectionListener(this, this,
                    restClient));

            GroupSpinnerAdapter groupsAdapter = new GroupSpinnerAdapter(this,
                    new ArrayList<ChannelGroup>());
            genreSpinner.setAdapter(groupsAdapter);
        }

        ChannelListAdapter channelsAdapter = new ChannelListAdapter(this,
                new ArrayList<Channel>());
        channelsList.setAdapter(channelsAdapter);

        if (epgList != null) {
            EpgAdapter epgAdapter = new EpgAdapter(this, "",
                    new ArrayList<Schedule>());
            epgList.setAdapter(epgAdapter);
        }

        AppUtils.loadFavoritesLabel(this);
        AppUtils.loadVodLabel(this);
        AppUtils.loadBackLabel(this);
        AppUtils.loadAllGroupsLabel(this);
        AppUtils.loadRadioLabel(this);
        AppUtils.loadVodNewFilmsLabel(this);
        AppUtils.loadVodFavoritesLabel(this);
        AppUtils.loadVodSearchLabel(this);

        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        sortByName = pref.getBoolean(decodedStrings[1],
                false);
        epgChannelId = -1;
        vodCategory = 5670;
        archiveStartTime = System.currentTimeMillis();
        lastRequestTime = System.currentTimeMillis();
        // Stored as TWO_MINUTE_MS before now, so the first non-forced refresh a moment later
        // already finds more than that interval elapsed and asks for updated times.
        AppUtils.saveLastRunTime(System.currentTimeMillis() - AppUtils.TWO_MINUTE_MS, this);
        pendingLoad = false;
        // TV mode is the start state; onRestoreInstanceState, which runs after onCreate, may
        // replace it.
        viewMode = 1000;
        vodLoadingPanel = null;

        boolean isLegacy = AppUtils.isLegacyDevice(this);
        if (isLegacy) {
            refreshSession();
        } else {
            refreshData(true);
        }
    }

    /**
     * Runs after onStart, so the saved mode overrides the 1000 set in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewMode = savedInstanceState.getInt(decodedStrings[6]);
    }

    /**
     * Refreshes an existing dialog before each show. The channel dialog gets the current mode's
     * groups and selection, the film dialog gets the pending video, and the menu is rebuilt with
     * showMenu.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
        case DIALOG_CHANNELS:
            if (channelDialog != null) {
                ArrayList<ChannelGroup> groups = buildCurrentGroupList();
                channelDialog.update(groups, getCurrentGroupId());
            }
            break;
        case DIALOG_VIDEO_OPTIONS:
            if (vodDialog != null) {
                vodDialog.updateVideo(pendingVideo);
            }
            break;
        case 3:
            if (this.menuDialog != null) {
                this.menuDialog.showMenu();
            }
            break;
        }
    }

    /**
     * Single entry point for replies from ApiClient. A non-empty category carries a login status:
     * its subtitle is shown in a toast, and an empty subtitle or a category listed in
     * ExcludedNames finishes the activity. The load state then selects the handling, and every
     * case returns, so the internal_error toast at the end appears only for a null reply. VOD
     * loading is a chain: VOD_GET_MOVIES_DATA requests init, VOD_INIT requests page vodPage of
     * category -1, and VOD_MOVIES_GENRE shows the result.
     */
    @Override
    public void onResponse(ChannelData channelData) {

        if (channelData != null) {
            if (!channelData.getCategory().equals("")) {

                String loginStatus = channelData.getSubtitle();
                boolean disableApp;
                if (loginStatus.equals("")) {
                    loginStatus = getResources().getString(R.string.login_failed);

                    disableApp = true;
                } else {
                    disableApp = false;
                }
                Toast.makeText(this, loginStatus, Toast.LENGTH_LONG).show();

                ExcludedNames excludedNames = new ExcludedNames();

                boolean isExcluded = excludedNames
                        .isListed(channelData.getCategory());

                if (isExcluded || disableApp) {
                    finish();
                    return;
                }
            }

            switch (channelData.getLoadState()) {
            case URL:
            case URL_RADIO: {
                // A reply whose category equals decodedStrings[10] is dropped without playing.
                if (channelData.getCategory().equals(decodedStrings[10])) {
                    return;
                }

                // URL replies count as video and use the preview URL; URL_RADIO replies count as
                // audio and use the cover URL.
                boolean isVideo = channelData.getLoadState() == LoadState.URL;

                String url = "";
                switch (channelData.getLoadState()) {
                case URL:
                    url = channelData.getPreviewUrl();
                    break;
                case URL_RADIO:
                    url = channelData.getCoverUrl();
                    break;
                default:
                    break;
                }

                // lastRequestTime starts the playback timing. With no default player saved, a
                // chooser dialog receives the URL; otherwise it plays directly.
                if (url.length() != 0) {
                    lastRequestTime = System.currentTimeMillis();

                    ArchiveTarget player = AppUtils
                            .loadDefaultPlayer(this);

                    if (!player.isPlayerChosen()) {
                        PlayerChooserDialog dialog = new ChannelPlayerDialog(
                                this, this, url,
                                isVideo);
                        dialog.show();
                    } else {
                        playUrl(url, isVideo);
                    }
                } else {
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.url_failed),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            case LOGIN:
                refreshData(false);
                return;
            case EPG_CURRENT: {
                // Applies fresh current-programme data row by row. Positions are collected first,
                // and then only rows found in the list (not -1) are rebound.
                ChannelListAdapter channelsAdapter = (ChannelListAdapter) channelsList
                        .getAdapter();
                if (channelsAdapter != null) {
                    ArrayList<Integer> channelPositions = new ArrayList<Integer>();
                    ArrayList<Channel> updatedChannels = channelData.getCurrentEpgChannels();
                    if (updatedChannels != null && updatedChannels.size() > 0) {
                        for (Channel channel : updatedChannels) {
                            int position = channelsAdapter.updateChannel(channel);
                            channelPositions.add(Integer.valueOf(position));
                        }
                    }

                    for (Integer position : channelPositions) {
                        if (position.intValue() != -1) {
                            refreshListItem(position.intValue());
                        }
                    }
                }
                return;
            }
            case CHANNEL_LIST_FIRST_TIME:
            case CHANNEL_LIST:
            case UPDATE_CHANNEL_LIST:
            case RADIO_LIST:
            case UPDATE_RADIO_LIST:
                updateChannelLists(channelData);
                // Only the first channel list triggers playing the last channel again.
                if (channelData.getLoadState() == LoadState.CHANNEL_LIST_FIRST_TIME) {
                    playLastChannel();
                }
                return;
            case VOD_FILM_URL: {
                if (channelData.getCategory().equals(decodedStrings[10])) {
                    return;
                }
                String url = channelData.getImageUrl();
                if (url.length() != 0) {
                    lastRequestTime = System.currentTimeMillis();
                    ArchiveTarget player = AppUtils
                            .loadDefaultPlayer(this);

                    if (!player.isPlayerChosen()) {
                        PlayerChooserDialog dialog = new ChannelsPlayerChooser(
                                this, this, url);
                        dialog.show();
                    } else {
                        playUrl(url, true);
                    }
                } else {
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.url_failed),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            case VOD_GET_MOVIES_DATA:
                viewMode = 3000;
                restClient.requestVodInit();
                return;
            case VOD_INIT:
                viewMode = 3000;
                restClient.requestVodMovies(-1, vodPage);
                return;
            case VOD_MOVIES_GENRE: {
                if (vodMainPanel != null) {
                    vodMainPanel.setVisibility(View.VISIBLE);
                }

                vodGrid.setVisibility(View.VISIBLE);

                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.main);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                showVodGenres(channelData);
                return;
            }
            case VOD_FAVORITES_INIT:
                viewMode = 3000;
                restClient.requestVodMovies(6008, vodPage);
                return;
            case VOD_FAVORITES_UPDATE_ADD:
            case VOD_FAVORITES_UPDATE_DELETE: {
                // Shows the outcome in a toast. In category 6007 the page is requested again so
                // the grid reflects the change; otherwise the grid is only redrawn, with the flag
                // already set locally.
                String message = channelData.getLoadState() == LoadState.VOD_FAVORITES_UPDATE_ADD ? getResources()
                        .getString(R.string.vod_favorite_added)
                        : getResources().getString(
                                R.string.vod_favorite_deleted);

                AppUtils.showToast(this, message, Toast.LENGTH_SHORT);
                if (vodCategory == 6007) {
                    restClient.requestVodMovies(6007, vodPage);
                    return;
                }

                VideoGridAdapter vodAdapter = (VideoGridAdapter) vodGrid
                        .getAdapter();
                if (vodAdapter != null) {
                    vodAdapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                return;
            }
        }
        Toast.makeText(this,
                getResources().getString(R.string.internal_error),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Starts the saved default player explicitly by package and class, with the URL and a video or
     * audio MIME type (decodedStrings[18] or [19]). Request code REQUEST_PLAYBACK lets
     * onActivityResult see the return. If that player cannot be found, the url_failed toast is
     * shown.
     */
    private void playUrl(String url, boolean isVideo) {

        ArchiveTarget player = AppUtils.loadDefaultPlayer(this);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(decodedStrings[20]);

        String mimeType = isVideo ? decodedStrings[18]
                : decodedStrings[19];

        intent.setDataAndType(uri, mimeType);
        intent.setPackage(player.getPackageName());
        intent.setClassName(player.getPackageName(),
                player.getClassName());

        try {
            startActivityForResult(intent, REQUEST_PLAYBACK);
        } catch (ActivityNotFoundException e) {
            String msg = getResources().getString(
                    R.string.url_failed);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rows in the EPG list: 1 when the layout has no EPG list and 0 when the list has no adapter.
     * Otherwise it is the adapter count, which is 2 after showCurrentEpg with a channel.
     */
    public int getEpgCount() {
        int epgCount;
        if (epgList == null) {
            epgCount = 1;
        } else {
            EpgAdapter adapter = (EpgAdapter) epgList.getAdapter();
            if (adapter == null) {
                epgCount = 0;
            } else {
                epgCount = adapter.getCount();
            }
        }
        return epgCount;
    }

    public int getSelectedGroupId() {
        return currentGroupId;
    }

    /**
     * Pixel size of a dimension resource looked up by name, type and package from
     * decodedStrings[4], [3] and [5]. getIdentifier returns 0 when there is no such resource,
     * which leaves the result at 0. When isTabletLayout() is true, the lookup is skipped and 0 is
     * returned.
     */
    public int getTopInset() {
        int result = 0;
        if (!isTabletLayout()) {
            String identifier = decodedStrings[4];
            int resourceId = getResources().getIdentifier(identifier,
                    decodedStrings[3], decodedStrings[5]);
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }

        return result;
    }

    public void showGroupsDialog() {
        showDialog(DIALOG_CHANNELS);
    }

    public boolean isSortByName() {
        return sortByName;
    }

    /**
     * Both checks read currentGroupId only, whatever the mode.
     */
    public boolean isFavoritesSelected() {
        return getSelectedGroupId() == 5669;
    }

    public boolean isAllChannelsSelected() {
        return getSelectedGroupId() == 5668;
    }

    public boolean isVodPanelVisible() {
        boolean visible = false;
        if (vodMainPanel != null) {
            if (vodMainPanel.getVisibility() == View.VISIBLE) {
                visible = true;
            }
        }
        return visible;
    }

    public boolean isVodMode() {
        return viewMode == 3000;
    }

    public boolean isTvMode() {
        return viewMode == 1000;
    }

    /**
     * Rebuilds the channel list from a reply for TV or radio; VOD returns at once. On the first
     * call with groups, a starting group is chosen. The rows are then filled by the first matching
     * case. No group (-1) gives a new adapter with the whole main or radio list. Favorites (5669,
     * TV) takes the favorite channels of the first group. All channels (5668) refills the current
     * adapter with the full list, and any other id copies the matching group. Each path ends with
     * the optional sort and refreshEpgPanel.
     */
    public void updateChannelLists(ChannelData channelData) {
        int i = 1;
        ArrayList<ChannelGroup> groups = null;
        ArrayList<ChannelGroup> modeGroups;
        int selectedGroupId;

        switch (viewMode) {
        case 1000:
            modeGroups = channelData.getChannelGroups();
            selectedGroupId = currentGroupId;
            break;
        case 5000:
            modeGroups = channelData.getRadioGroups();
            selectedGroupId = radioGroupId;
            break;
        default:
            selectedGroupId = -1;
            modeGroups = null;
            break;
        }
        if (modeGroups == null) {
            return; // VOD mode: no channel list is shown
        }

        // Picks the starting group: index 1 when AppUtils.isOptionEnabled is on, otherwise index
        // 0. In TV mode with watch mode on, it is instead the index of the saved last group. With
        // the option on, the second group's id becomes currentGroupId.
        if (firstLoad && modeGroups.size() > 0) {
            GroupSpinnerAdapter adapter = null;

            if (genreSpinner != null) {
                adapter = (GroupSpinnerAdapter) genreSpinner.getAdapter();
            }

            if (adapter != null) {
                adapter.setGroups(channelData.getChannelGroups());
            }
            if (genreSpinner != null) {
                genreSpinner.setAdapter(adapter);
            }

            if (firstLoad && viewMode == 1000
                    && AppUtils.isOptionEnabled(getApplicationContext())) {
                if (genreSpinner != null) {
                    genreSpinner.setSelection(1);
                }
            } else {
                i = 0;
                if (firstLoad && viewMode == 1000
                        && AppUtils.isWatchModeOn(getApplicationContext())) {
                    int storedGroupId = AppUtils.getLastGroupId(getApplicationContext());
                    i = AppUtils.indexOfGroupById(
                            modeGroups, storedGroupId);

                    if (genreSpinner != null) {
                        genreSpinner.setSelection(i);
                    }
                }
            }

            switch (viewMode) {
            case 1000:
                currentGroupId = modeGroups.get(i).getChannelId();
                selectedGroupId = currentGroupId;
                break;
            case 5000:
                radioGroupId = modeGroups.get(i).getChannelId();
                selectedGroupId = radioGroupId;
                break;
            }

            if (adapter != null) {
                if (viewMode == 1000
                        && !AppUtils.isOptionEnabled(getApplicationContext())
                        && !AppUtils.isWatchModeOn(getApplicationContext())) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Cleared whenever the mode has a group list, even an empty one, so the starting group is
        // chosen at most once.
        firstLoad = false;

        if (selectedGroupId == -1) {
            ArrayList<Channel> channels;
            switch (viewMode) {
            case 1000:
                channels = channelData.getMainChannels();
                break;
            case 5000:
                channels = channelData.getRadioChannels();
                break;
            default:
                channels = null;
                break;
            }
            ChannelListAdapter channelsAdapter = new ChannelListAdapter(this, channels);
            channelsList.setAdapter(channelsAdapter);
            channelsAdapter.notifyDataSetChanged();
            if (genreSpinner != null && genreSpinner.getAdapter() == null) {
                GroupSpinnerAdapter groupsAdapter = new GroupSpinnerAdapter(this,
                        channelData.getChannelGroups());
                genreSpinner.setAdapter(groupsAdapter);
                groupsAdapter.notifyDataSetChanged();
            }
            sortAndRefreshAdapter();
            refreshEpgPanel();
            return;
        }

        // favorites: only the favorite channels of the first group are shown
        if (viewMode == 1000 && selectedGroupId == 5669) {
            ChannelListAdapter adapter = (ChannelListAdapter) channelsList
                    .getAdapter();

            groups = channelData.getChannelGroups();
            // An empty first group leaves the previous rows untouched.
            if (0 < groups.size() && groups.get(0).getChannels().size() > 0) {
                adapter.clearAll();
                ArrayList<Channel> channels = groups.get(0).getChannels();
                for (i = 0; i < channels.size(); i++) {
                    Channel channel = channels.get(i);
                    if (channel.isFavorite()) {
                        adapter.add(channel);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            sortAndRefreshAdapter();
            refreshEpgPanel();
            return;
        }

        if (firstLoad && viewMode == 1000
                && AppUtils.isOptionEnabled(getApplicationContext())) {
            sortAndRefreshAdapter();
            refreshEpgPanel();
            return;
        }

        // all channels
        if (selectedGroupId == 5668) {
            ArrayList<Channel> channels;
            switch (viewMode) {
            case 1000:
                channels = channelData.getMainChannels();
                break;
            case 5000:
                channels = channelData.getRadioChannels();
                break;
            default:
                channels = null;
                break;
            }
            ChannelListAdapter adapter = (ChannelListAdapter) channelsList
                    .getAdapter();

            adapter.clearAll();

            for (i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                adapter.add(channel);
            }

            adapter.notifyDataSetChanged();

            sortAndRefreshAdapter();
            refreshEpgPanel();
            return;
        }

        String previousSubtitle = "";
        switch (viewMode) {
        case 1000:
            groups = channelData.getChannelGroups();
            break;
        case 5000:
            groups = channelData.getRadioGroups();
            break;
        default:
            break;
        }

        // Finds the selected group by id and copies its channels into the current adapter. An
        // empty group breaks out early and keeps the old rows.
        for (i = 0; i < groups.size(); i++) {
            int itemId = groups.get(i).getChannelId();

            if (itemId == selectedGroupId) {
                ChannelListAdapter adapter = (ChannelListAdapter) channelsList
                        .getAdapter();

                if (groups.get(i).getChannels().size() <= 0) {
                    break;
                }
                adapter.clearAll();
                ArrayList<Channel> currentChannels = groups.get(i).getChannels();

                for (int j = 0; j < currentChannels.size(); j++) {
                    Channel channel = currentChannels.get(j);
                    String subtitle = channel.getGroupName();

                    if ((previousSubtitle != subtitle)
                            && (selectedGroupId == 5668)) {
                        adapter.addSeparator(channel.getGroupName());
                        previousSubtitle = channel.getGroupName();
                    }

                    adapter.add(currentChannels.get(j));
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }

        sortAndRefreshAdapter();

        refreshEpgPanel();
    }

    /**
     * Selects a group and asks the client for its rows; the list is rebuilt later in
     * updateChannelLists. Nothing happens if the client has no data yet. In TV mode the id becomes
     * currentGroupId and the update is requested without forcing. In radio mode, id 5000 resets
     * radioGroupId to -1 and calls requestRadioList(true); any other id is kept and uses false.
     * The last-run time is saved when more than TWO_MINUTE_MS has passed.
     */
    public void loadChannelsPage(int aGroupId) {

        ChannelData channelData = restClient.getData();

        if (channelData == null) {
            return;
        }

        boolean updateTimes = System.currentTimeMillis()
                - AppUtils.getLastRunTime(this) > AppUtils.TWO_MINUTE_MS;

        switch (viewMode) {
        case 1000:
            currentGroupId = aGroupId;
            restClient.requestUpdateChannels(false);
            break;
        case 5000:
            radioGroupId = aGroupId;

            if (aGroupId == 5000) {
                radioGroupId = -1;
                restClient.requestRadioList(true);
            } else {
                restClient.requestRadioList(false);
            }
            break;
        }

        if (updateTimes) {
            AppUtils.saveLastRunTime(System.currentTimeMillis(), this);
        }
    }

    /**
     * Enters VOD: with mode 3000 set, handleModeChange(5670) calls loadVodCategory(5670), starting
     * at page 1.
     */
    public void switchToVod() {
        viewMode = 3000;
        handleModeChange(5670);
    }

    /**
     * Enters radio: in mode 5000, handleModeChange passes 5668 to loadChannelsPage, so
     * radioGroupId becomes 5668 and the radio list is requested with false.
     */
    public void switchToRadio() {
        viewMode = 5000;
        handleModeChange(5668);
    }

    /**
     * Hides the loading panel, switches the category and restarts at page 1. Category 6003 opens
     * the search dialog instead of requesting movies.
     */
    private void loadVodCategory(int category) {
        if (vodLoadingPanel != null)
            vodLoadingPanel.setVisibility(View.GONE);
        vodCategory = category;
        vodPage = 1;
        if (category == 6003) {
            showVodSearchDialog();
            return;
        }
        restClient.requestMovies(vodCategory, vodPage);
    }

    /**
     * Shows a VOD page reply and clears the EPG list. The genre adapter is built from the filters
     * only once; an existing one is kept. The grid adapter is always replaced with the reply's
     * videos. Afterwards the current genre is highlighted, and VodGridPostRunnable runs on a new
     * thread.
     */
    private void showVodGenres(ChannelData data) {
        needsRefresh = false;

        showCurrentEpg(null);

        if (genresList != null && genresList.getAdapter() == null) {
            GroupAdapter groupAdapter = new GroupAdapter(this, data.getFilters());
            genresList.setAdapter(groupAdapter);
        }

        VideoGridAdapter videoAdapter = new VideoGridAdapter(this,
                data.getVideos());
        vodGrid.setAdapter(videoAdapter);
        if (data.getVideos().size() > 0 && vodLoadingPanel != null) {
            vodLoadingPanel.setVisibility(View.VISIBLE);
        }
        scrollVodToSelection();
        if (vodGrid.getAdapter() != null) {
            VodGridPostRunnable rtl = new VodGridPostRunnable(this);
            Thread t = new Thread(rtl);
            t.start();
        }
    }

    /**
     * Shared click handler for the channel list, the genre list and the VOD grid, dispatched by
     * viewMode. TV rows are played through tryPlayChannel, which includes the parental checks;
     * radio rows go through playRadioChannel. In VOD mode the source view decides. A genre row
     * passes its code to handleModeChange, a film opens the options dialog through pendingVideo,
     * and the previous- or next-page pseudo-items turn the page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (viewMode) {
        case 1000: {
            Channel selectedChannel = (Channel) channelsList
                    .getItemAtPosition(position);
            if (selectedChannel != null) {
                tryPlayChannel(selectedChannel);
            }
            return;
        }
        case 5000: {
            Channel selectedChannel = (Channel) channelsList
                    .getItemAtPosition(position);
            if (selectedChannel != null) {
                playRadioChannel(selectedChannel);
            }
            return;
        }
        case 3000:
            if (parent == null) {
                return;
            }

            if (parent == this.genresList) {
                if (this.genresList == null) {
                    return;
                }
                if (this.genresList.getAdapter() == null) {
                    return;
                }

                CodeLabel selectedGroup = (CodeLabel) this.genresList
                        .getItemAtPosition(position);
                if (selectedGroup != null) {
                    handleModeChange(selectedGroup.getCode());
                }
                return;
            }

            Video selectedVideo = (Video) vodGrid.getItemAtPosition(position);
            if (selectedVideo != null) {
                if (!selectedVideo.isPrevPage()
                        && !selectedVideo.isNextPage()) {
                    pendingVideo = selectedVideo;
                    showDialog(DIALOG_VIDEO_OPTIONS);
                    return;
                }
                if (selectedVideo.isPrevPage()) {
                    PrevVODPage(null);
                    return;
                }
                NextVODPage(null);
            }
            return;
        default:
            return;
        }
    }

    /**
     * Logs in again through the client; the LOGIN reply then calls refreshData(false). Unlike
     * refreshData, a missing login only shows a toast and keeps the activity open.
     */
    public void refreshSession() {

        if (!restClient.isLoggedIn()) {
            String msg = getResources().getString(
                    R.string.login_failed);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            return;
        }

        restClient.setContext(this);
        restClient.setCallback(this);

        boolean updateTimes = System.currentTimeMillis()
                - AppUtils.getLastRunTime(this) > AppUtils.TWO_MINUTE_MS;

        restClient.requestLogin();

        if (updateTimes) {
            AppUtils.saveLastRunTime(System.currentTimeMillis(), this);
        }
    }

    /**
     * Registered only on channelsList (the grid has its own long-click listener), so parent is
     * that ListView with a ChannelListAdapter. A long press on a channel row opens its archive and
     * consumes the event.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        boolean result = false;
        ListView list = (ListView) parent;
        ChannelListAdapter adapter = (ChannelListAdapter) list.getAdapter();

        Channel item = adapter.getItem(position);
        if (item != null) {
            openArchive(item);
            result = true;
        }
        return result;
    }

    /**
     * Key handling for the lists and the grid. Key-up events show the EPG for D-pad moves, open
     * the groups dialog on left, toggle a favorite on F or yellow, refresh on R and open settings
     * on S, each only with a channel row selected. Key-down events in TV or radio mode open the
     * number dialog on digits (TV only), wrap the selection at the list ends, and open the archive
     * on right or A (TV only). In VOD mode, N, P and the media keys turn pages, and MENU toggles
     * the focused film's favorite.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent aEvent) {

        // Key-up events are handled first and always return here, so later code sees only key-down
        // events.
        if (aEvent.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (viewMode == 1000 || viewMode == 5000) {
                    Channel selectedItem = (Channel) channelsList
                            .getSelectedItem();
                    if (selectedItem != null) {
                        showEpgChannel(selectedItem);
                        showCurrentEpg(selectedItem);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (viewMode == 1000 || viewMode == 5000) {
                    if ((Channel) channelsList.getSelectedItem() != null) {
                        showGroupsDialog();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_F:
            case KeyEvent.KEYCODE_PROG_YELLOW:
                if (viewMode == 1000) {
                    Channel selectedItem = (Channel) channelsList
                            .getSelectedItem();
                    if (selectedItem != null) {
                        toggleFavorite(selectedItem);
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_R: {
                Channel channel = channelsList.getSelectedItem() instanceof Channel ? (Channel) channelsList
                        .getSelectedItem() : null;
                Video video = channelsList.getSelectedItem() instanceof Video ? (Video) channelsList
                        .getSelectedItem() : null;
                if (channel != null || video != null) {
                    refreshData(true);
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_S:
                if ((Channel) channelsList.getSelectedItem() != null) {
                    openSettings();
                    return true;
                }
                break;
            default:
                break;
            }
            return false;
        }

        if (aEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (viewMode == 1000 || viewMode == 5000) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                if (viewMode == 1000) {
                    showChannelNumberDialog(keyCode);
                    return true;
                }
                break;
            // In a group view, only a press on the first row wraps to the last one. The event is
            // still returned unconsumed, and ChannelsHandlerRunnable runs on a new thread when
            // rows exist.
            case KeyEvent.KEYCODE_DPAD_UP: {
                int selectedItemPosition = channelsList
                        .getSelectedItemPosition();
                if (selectedItemPosition == -1) {
                    return false;
                }
                if (getSelectedGroupId() != -1 && selectedItemPosition != 0) {
                    return false;
                }
                // wrap around from the first item to the last one
                int lastPosition = channelsList.getCount() - 1 >= 0 ? channelsList
                        .getCount() - 1 : 0;

                channelsList.setItemChecked(lastPosition, true);
                channelsList.setSelection(lastPosition);

                if (channelsList.getAdapter() == null
                        || channelsList.getAdapter().getCount() <= 0) {
                    return false;
                }
                ChannelsHandlerRunnable rtl = new ChannelsHandlerRunnable(
                        this);
                Thread t = new Thread(rtl);
                t.start();
                return false;
            }
            // Only a press on the last row wraps to row 0; other positions and an empty list are
            // left to the ListView.
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                int selectedItemPosition = channelsList
                        .getSelectedItemPosition();
                if (selectedItemPosition != -1) {
                    if (channelsList.getCount() <= 0
                            || selectedItemPosition != channelsList.getCount() - 1) {
                        return false;
                    }
                    // wrap around from the last item to the first one
                    channelsList.setItemChecked(0, true);
                    channelsList.setSelection(0);
                    if (channelsList.getAdapter() != null) {
                        ChannelsUiRunnable rtl = new ChannelsUiRunnable(this);
                        Thread t = new Thread(rtl);
                        t.start();
                    }
                }
                return false;
            }
            // Right and A fall through to the archive check below, which acts only in TV mode with
            // a row selected.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_A:
                break;
            default:
                return false;
            }
            if (viewMode != 1000) {
                return false;
            }
            Channel selectedItem = (Channel) channelsList
                    .getSelectedItem();
            if (selectedItem != null) {
                openArchive(selectedItem);
                return true;
            }
            return false;
        }

        if (viewMode == 3000) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_N:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                advanceVodPage();
                return true;
            case KeyEvent.KEYCODE_P:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                retreatVodPage();
                return true;
            // MENU acts only when the VOD panel is visible and the grid itself has focus on a
            // film.
            case KeyEvent.KEYCODE_MENU:
                if (viewMode == 3000 && isVodPanelVisible()) {
                    if (vodGrid != null && vodGrid.isFocused()
                            && vodGrid.getSelectedItem() instanceof Video) {
                        Video selectedItem = (Video) vodGrid
                                .getSelectedItem();
                        if (selectedItem != null) {
                            toggleVodFavorite(selectedItem);
                            return true;
                        }
                    }
                }
                return false;
            default:
                return false;
            }
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
            int channelPosition, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * While TV rows scroll, each visible channel with a number is checked, and those whose EPG
     * data was last updated more than ONE_MINUTE_MS ago are collected. Their timestamps are set to
     * now before a single requestCurrentEpg call. This stops the many onScroll callbacks in one
     * scroll from requesting the same channels again. The reply arrives as EPG_CURRENT.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (viewMode == 1000) {
            int firstVisiblePosition = channelsList.getFirstVisiblePosition();
            int lastVisiblePosition = channelsList.getLastVisiblePosition();
            ArrayList<Integer> staleChannels = new ArrayList<Integer>();
            while (firstVisiblePosition <= lastVisiblePosition) {
                Channel channel = (Channel) channelsList
                        .getItemAtPosition(firstVisiblePosition);
                if (channel != null && channel.getNumber() != -1) {
                    long requestTime = restClient.getData().findLastUpdated(
                            channel.getNumber());
                    // refresh EPG data older than one minute
                    if (System.currentTimeMillis() - requestTime > AppUtils.ONE_MINUTE_MS) {
                        staleChannels.add(Integer.valueOf(channel.getNumber()));
                    }
                }
                firstVisiblePosition++;
            }
            if (staleChannels.size() > 0) {
                restClient.getData().setLastUpdated(staleChannels,
                        System.currentTimeMillis());
                restClient.requestCurrentEpg(staleChannels);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * More package-level accessors for helper classes, each forwarding to the private member of
     * the given activity.
     */
    static Handler getUiHandler(ChannelsActivity activity) {
        return activity.uiHandler;
    }

    static ListView getChannelList(ChannelsActivity activity) {
        return activity.channelsList;
    }

    static VODGroupsListView getGenresList(ChannelsActivity activity) {
        return activity.genresList;
    }

    static ApiClient getRestClient(ChannelsActivity activity) {
        return activity.restClient;
    }

    static ContextThemeWrapper getThemeContext(ChannelsActivity activity) {
        return activity.getThemedContext();
    }

    static void handleModeChange(ChannelsActivity activity, int modeItem) {
        activity.handleModeChange(modeItem);
    }

    static void playUrl(ChannelsActivity activity, String url, boolean isVideo) {
        activity.playUrl(url, isVideo);
    }

    static boolean isLoading(ChannelsActivity activity) {
        return activity.pendingLoad;
    }

    static void setLoading(ChannelsActivity activity, boolean pending) {
        activity.pendingLoad = pending;
    }

    static void selectChannelById(ChannelsActivity activity, long channelNumber) {
        activity.selectChannelById(channelNumber);
    }

    static void selectChannelPosition(ChannelsActivity activity, int channelId) {
        activity.selectChannelPosition(channelId);
    }

    static void unfavoriteChannelId(ChannelsActivity activity, int channelId) {
        activity.unfavoriteChannelId(channelId);
    }

    /**
     * Writes the preference that toggleFavorite and toggleVodFavorite read before showing the
     * removal warning; false stops the warning.
     */
    static void setFavoriteWarning(ChannelsActivity activity, boolean showWarning) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(activity.getBaseContext()).edit();
        editor.putBoolean(decodedStrings[0], showWarning);
        editor.commit();
    }
}
