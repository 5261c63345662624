/*
 * Maps the checked id of the main screen's radio group to an action. The live TV button shows tab
 * 0, the about button shows tab 1, and the settings button calls openSettings and then puts the
 * check back on the button of the tab still shown.
 */
package com.media.PobedaTV;

import android.widget.RadioButton;
import android.widget.RadioGroup;

// Radio-button bar of the main screen: channels and about switch the tabs, settings opens the settings screen
class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    final PobedaTVActivity activity;

    RadioGroupListener(PobedaTVActivity pobedaTVActivity) {
        activity = pobedaTVActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btnLiveTV) {
            activity.getTabHost().setCurrentTab(0);
        } else if (checkedId == R.id.btnAbout) {
            activity.getTabHost().setCurrentTab(1);
        } else if (checkedId == R.id.btnSettings) {
            activity.openSettings();
            // settings is not a tab: the button of the shown tab stays checked
            int shown = activity.getTabHost().getCurrentTab() == 0 ? R.id.btnLiveTV : R.id.btnAbout;
            ((RadioButton) group.findViewById(shown)).setChecked(true);
        }
    }
}
