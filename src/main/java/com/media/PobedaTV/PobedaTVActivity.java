/*
 * Builds a tabbed main screen. onCreate requests the window features and stores the client's
 * parent code in default preferences when it has changed. It then adds a channels tab backed by
 * ChannelsActivity and an about tab backed by AboutActivity, and hooks a radio group up to the tab
 * host. The tabs hold embedded activities, so most actions look up the ChannelsActivity under
 * tabTags[0] through the local activity manager and forward to it: refresh, the VOD switch, the
 * genre, favorites and search dialogs, and the D-pad left shortcut. The options menu is rebuilt
 * from the current tab and that activity's TV and VOD modes each time it opens. Settings is
 * started with request code 0, and the value in its result decides whether state is reset and the
 * channels list reloaded.
 */
package com.media.PobedaTV;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.media.PobedaTV.rest.ApiClient;
import com.media.PobedaTV.rest.ChannelData;

/**
 * Main activity hosting the channels and about tabs.
 */
public class PobedaTVActivity extends TabActivity implements TabHost.OnTabChangeListener {
    /**
     * Tags and keys, each built once at class load by passing a literal through prepareChars and
     * then decodeString. Index 0 tags the channels tab and index 2 the about tab. Index 1 is
     * compared in refreshTab, but no tab is added under it here. Index 3 is the preference key for
     * the stored parent code, and index 4 is the extra read from the Settings result.
     */
    private static final String[] tabTags={decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars(""))};
    /**
     * Menu item ids. onPrepareOptionsMenu adds items under these ids and onOptionsItemSelected
     * switches on them, so they must stay distinct.
     */
    private static final int menuGenre = 11;
    private static final int menuExit = 3;
    private static final int menuVod = 7;
    private static final int menuSettings = 1;
    private static final int menuRefresh = 2;
    private static final int menuSearchVOD = 9;
    private static final int menuAbout = 4;
    private static final int menuFavorites = 10;
    /**
     * Shared client taken from ApiClient.getInstance() in onCreate. It supplies the login status
     * and the parent code.
     */
    private ApiClient restClient;

    /**
     * XORs each char in place with a key picked by its index modulo 5, so the five keys repeat:
     * index 5 uses the same key as index 0. The array passed in is overwritten. Interning means
     * equal results share one String instance.
     */
    private static String decodeString(char[] chars) {
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 103;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return (new String(chars)).intern();
    }

    /**
     * Copies the literal into a char array. Only a one-char array gets the extra XOR; empty or
     * longer arrays are returned unchanged and go straight to decodeString.
     */
    private static char[] prepareChars(String master) {
        char[] result = master.toCharArray();
        if (result.length == 1) {
            result[0] ^= 0x67;
        }
        return result;
    }

    private void initTabs() {
    }

    protected void resetState() {
    }

    /**
     * Moves the tab host only when refreshTab is true, but always checks the radio button for the
     * index so the button bar matches. An index outside 0 to 2 checks no button.
     */
    private void selectTab(int toselect, boolean refreshTab) {
        if (refreshTab)
            getTabHost().setCurrentTab(toselect);
        switch (toselect) {
            case 0://channels
                ((RadioButton) findViewById(R.id.btnLiveTV)).setChecked(true);

                break;
            case 1://about
                ((RadioButton) findViewById(R.id.btnAbout)).setChecked(true);

                break;
            case 2://settings
                ((RadioButton) findViewById(R.id.btnSettings)).setChecked(true);

                break;
        }

    }

    /**
     * Returns true only after asking the channels activity to reload; on any other tab nothing
     * happens and false is returned. The cast assumes the activity under tabTags[0] is a
     * ChannelsActivity.
     */
    private boolean refreshChannelsTab()//refreshes the channels tab when it is the current one
    {
        boolean res = false;
        String currentTag = getTabHost().getCurrentTabTag();
        if (currentTag.equals(tabTags[0]))//if we are on first tab
        {
            ChannelsActivity activ = (ChannelsActivity) getLocalActivityManager().getActivity(currentTag);
            activ.refreshData(true);
            res = true;
        }
        return res;
    }

    private void setupRadioGroup() {
        // Radio button changes go to a RadioGroupListener that holds this activity.
        RadioGroup rad = (RadioGroup) findViewById(R.id.radiogroup);
        rad.setOnCheckedChangeListener(new RadioGroupListener(this));
    }

    public void onRequestResult(ChannelData data) {
        // Only the LOGIN load state is handled; other states are ignored.
        switch (data.getLoadState()) {

            case LOGIN:
                // Shows the login-failed toast when the client is not logged in or when the data
                // reports enabled. Otherwise it reloads the channels list, but only if that tab is
                // current.
                if (!restClient.isLoggedIn()||data.isEnabled()) {
                    Toast.makeText(this, getResources().getString(R.string.login_failed), Toast.LENGTH_LONG).show();

                    break;
                }
                refreshChannelsTab();

                break;


        }
    }


    /**
     * Reached through onTabChanged with the new tab id. The channels activity's listeners are
     * registered only while the channels tab is current and are switched off on any other tab. A
     * null lookup, meaning that activity does not exist yet, is skipped.
     */
    public void refreshTab(String currentTab) {
        if (currentTab == tabTags[0]) {
            ChannelsActivity activity = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);
            if (activity != null) {
                activity.setListenersRegistered(true);
            }

        } else if (currentTab == tabTags[1]) {
            ChannelsActivity activity = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);

            if (activity != null) {
                activity.setListenersRegistered(false);
            }

        } else {
            ChannelsActivity activity = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);

            if (activity != null) {
                activity.setListenersRegistered(false);
            }

        }
    }

    public void openMenu() {
        openOptionsMenu();
    }

    public void openSettings() {
        // Request code 0 is the one onActivityResult checks, so settings opened here or from the
        // menu share the same refresh handling.
        startActivityForResult(new Intent(this, Settings.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // For request 0 with RESULT_OK, the value defaults to 5 when no intent or no extras
            // arrive, and otherwise comes from the extra under tabTags[4]. Settings.finish sends 5
            // when nothing changed and 6 otherwise. Any other result code continues into the
            // default branch.
            case 0:
                //Setting was called
                if (resultCode == RESULT_OK) {
                    int _intentResult = 5;

                    if (data != null) {
                        Bundle bun = data.getExtras();

                        if (bun != null) {
                            _intentResult = bun.getInt(tabTags[4]);
                        }
                    }

                    // Only 6 triggers the reload: AppUtils.reserved runs again, then resetState,
                    // then the channels list is refreshed if its tab is current.
                    if (_intentResult == 6) {//some settings were updated
                        AppUtils.reserved(this);
                        resetState();
                        refreshChannelsTab();
                    }
                    break;
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Honeycomb and later get an action bar; older versions get a full-screen window with no
        // title. requestWindowFeature has to run before setContentView, which is why this comes
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestWindowFeature(android.view.Window.FEATURE_ACTION_BAR);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Runs before super.onCreate, the same as in the application's onCreate.
        AppUtils.reserved(this);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.main_layout_new);
        restClient = ApiClient.getInstance();

        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String previousParentCode = mySharedPreferences.getString(tabTags[3], "");
        SharedPreferences.Editor myEditor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        // Writes under tabTags[3] only when the stored parent code differs from the client's,
        // which avoids a commit on every start. A missing value reads as an empty string, so it is
        // written the first time.
        if (!previousParentCode.equals(restClient.getParentCode())) {
            myEditor.putString(tabTags[3], restClient.getParentCode());
            myEditor.commit();
        }
        Resources res = getResources();
        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab
        int imageResource;

        // Create an Intent to launch an Activity for the tab (to be reused)

        intent = new Intent(this, ChannelsActivity.class);

        // The channels tab is added first, so it is tab index 0 and matches case 0 in selectTab.
        spec = tabHost.newTabSpec(tabTags[0]);

        imageResource = R.drawable.channels_unselected;
        Drawable drawable = res.getDrawable(imageResource);
        spec.setIndicator(getResources().getString(R.string.channels), drawable).setContent(intent);
        tabHost.addTab(spec);


        intent = new Intent(this, AboutActivity.class);

        // The about tab is stored under tabTags[2], which onPrepareOptionsMenu checks to trim the
        // menu. As the second tab added, it is index 1, matching case 1 in selectTab.
        spec = tabHost.newTabSpec(tabTags[2]);

        imageResource = R.drawable.info;
        drawable = res.getDrawable(imageResource);
        spec.setIndicator(getResources().getString(R.string.about), drawable).setContent(intent);
        tabHost.addTab(spec);


        initTabs();

        setupRadioGroup();

        // Tab 0 is selected before the change listener is attached, so this first selection does
        // not reach refreshTab.
        selectTab(0, true);

        tabHost.setOnTabChangedListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that return true consume the item. The others break and return the superclass
        // result.
        switch (item.getItemId()) {
            case menuSettings:// settings
                startActivityForResult(new Intent(this, Settings.class), 0);
                break;

            case menuRefresh://refresh
                String currentTag = getTabHost().getCurrentTabTag();
                // Refresh always goes to the channels activity, whatever the current tab is.
                ChannelsActivity activity = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);
                activity.refreshData(true);
                return true;
            case menuExit://exit
                // Result 33 goes to whatever started this activity, then the activity closes.
                setResult(33);

                finish();
                return true;
            case menuAbout://about
                // The text size level picks one of nine dialog themes. Levels 2 to 9 map directly,
                // for example 4 gives Theme_Factor4. Any other value, including 1, keeps
                // Theme_Factor1.
                int themeId = R.style.Theme_Factor1;
                switch (AppUtils.getTextSizeLevel(this.getApplicationContext()))
                {
                    case 2:
                        themeId = R.style.Theme_Factor2;
                        break;
                    case 3:
                        themeId = R.style.Theme_Factor3;
                        break;
                    case 4:
                        themeId = R.style.Theme_Factor4;
                        break;
                    case 5:
                        themeId = R.style.Theme_Factor5;
                        break;
                    case 6:
                        themeId = R.style.Theme_Factor6;
                        break;
                    case 7:
                        themeId = R.style.Theme_Factor7;
                        break;
                    case 8:
                        themeId = R.style.Theme_Factor8;
                        break;
                    case 9:
                        themeId = R.style.Theme_Factor9;
                        break;
                }
                ContextThemeWrapper ctw = new ContextThemeWrapper(this, themeId);
                PobedaDialogBuilder ab = new PobedaDialogBuilder(this, ctw);
                ab.show();
                return true;
            case menuVod://vod
                // VOD, favorites, genre and search are forwarded only when the channels tab is
                // current. On other tabs they break through to the superclass.
                if (getTabHost().getCurrentTabTag().equals(tabTags[0])) {
                    ChannelsActivity activity2 = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);
                    activity2.switchToVod();
                    return true;
                }
                break;

            case menuFavorites://favorites
                if (getTabHost().getCurrentTabTag().equals(tabTags[0])) {

                    ChannelsActivity activity2 = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);
                    activity2.selectSpinnerGenre();
                }

                break;
            case menuGenre://genre
                if (getTabHost().getCurrentTabTag().equals(tabTags[0])) {
                    ChannelsActivity activity2 = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);
                    activity2.showGroupsDialog();
                }
                break;
            case menuSearchVOD://search vod
                if (getTabHost().getCurrentTabTag().equals(tabTags[0])) {
                    ChannelsActivity activity2 = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);
                    activity2.showVodSearchDialog();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first rebuilds the menu each time it opens. tvMode and vodMode stay false
        // unless the channels tab is current and its activity exists. For example, the channels
        // tab in TV mode gives VOD, settings, refresh, categories, favorites, about and exit,
        // while the about tab gives only about and exit.
        menu.clear();
        ChannelsActivity activ = null;
        String currentTag = getTabHost().getCurrentTabTag();
        boolean tvMode = false;
        boolean vodMode=false;
        if (currentTag == tabTags[0])//channels view
        {

            activ = (ChannelsActivity) getLocalActivityManager().getActivity(tabTags[0]);
            if (null != activ) {
                tvMode = activ.isTvMode();
                vodMode=activ.isVodMode();
            }
        }

        if (tvMode) {


            menu.add(0, menuVod, 0, getResources().getString(R.string.vod)).setIcon(R.drawable.vod);
            menu.add(0, menuSettings, 0, getResources().getString(R.string.settings)).setIcon(android.R.drawable.ic_menu_preferences);
        }

        if (!(currentTag == tabTags[2]))//if it's not "About view"
        {


            menu.add(0, menuRefresh, 0, getResources().getString(R.string.refresh)).setIcon(R.drawable.refresh);

            if(vodMode)
                menu.add(0, menuSearchVOD, 0, getResources().getString(R.string.search_vod)).setIcon(android.R.drawable.ic_menu_search);
            if (currentTag == tabTags[0])//if it's channels view

            {

                menu.add(0, menuGenre, 0, getResources().getString(R.string.categories)).setIcon(R.drawable.categories);
                if (tvMode) {

                    menu.add(0, menuFavorites, 0, getResources().getString(R.string.favorites)).setIcon(android.R.drawable.btn_star);
                }
            }
        }

        menu.add(0, menuAbout, 0, getResources().getString(R.string.about)).setIcon(android.R.drawable.ic_dialog_info);

        menu.add(0, menuExit, 0, getResources().getString(R.string.exit)).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The children handle the event first. The shortcut below runs afterwards, and returning
        // true replaces their result.
        boolean res = super.dispatchKeyEvent(event);//Super dispatch event to children and view by itself and to view by itself
        // Only the first key-down counts, so holding left does not open the dialog again on
        // auto-repeat.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            switch (event.getKeyCode()) //check if it is special key
            {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    String currentTabTag = getTabHost().getCurrentTabTag();
                    if (currentTabTag != null) {

                        {
                            if (currentTabTag.equals(tabTags[0])) {
                                ChannelsActivity activity = (ChannelsActivity) getLocalActivityManager().getActivity(currentTabTag);
                                // Left opens the groups dialog only on the channels tab in TV mode
                                // with at least one EPG entry. Otherwise the children's result is
                                // returned.
                                if (activity != null && activity.getEpgCount() > 0 && activity.isTvMode()) {
                                    activity.showGroupsDialog();
                                    return true;
                                }
                            }
                        }
                    }

                    break;
            }

        }
        return res;
    }

    @Override
    public void onTabChanged(String tabId) {
        refreshTab(tabId);
    }

}
