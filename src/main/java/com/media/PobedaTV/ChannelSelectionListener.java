/*
 * Handles a group being picked in a list. When the activity is not loading, it remembers the
 * group's id through AppUtils and loads that group's channels page, using the second activity
 * reference for the load.
 */
package com.media.PobedaTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.PobedaTV.base.ChannelGroup;
import com.media.PobedaTV.rest.ApiClient;

public class ChannelSelectionListener implements AdapterView.OnItemSelectedListener {
    final ChannelsActivity activity;
    private ChannelsActivity activityRef;
    private ApiClient restSource;

    public ChannelSelectionListener(ChannelsActivity activity, ChannelsActivity activityRef, ApiClient restSource) {
        this.activity = activity;
        this.activityRef = activityRef;
        this.restSource = restSource;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A selection that arrives while the activity is loading is not acted on; it only clears
        // the loading flag, so a later selection is handled normally.
        if (!ChannelsActivity.isLoading(activity)) {
            ChannelGroup group = (ChannelGroup) parent.getItemAtPosition(position);
            if (group != null) {
                AppUtils.saveLastGroupId(group.getChannelId(), activity.getApplicationContext());
                activityRef.loadChannelsPage(group.getChannelId());
            }

            if (AppUtils.guardFlag == 0) {
                return;
            }
        }
        ChannelsActivity.setLoading(activity, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
