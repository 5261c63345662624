/*
 * Handles item selection for ChannelsActivity. While the activity reports that it is loading, a
 * selection event only clears that flag and is otherwise ignored. Otherwise the chosen item's
 * index goes to handleModeChange, and only when the activity's current mode is 3000.
 */
package com.media.PobedaTV;

import android.view.View;
import android.widget.AdapterView;

public class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    final ChannelsActivity activity;
    private ChannelsActivity channelsActivity;
    private com.media.PobedaTV.rest.ApiClient rest;

    public ChannelSelectedListener(ChannelsActivity activityRef, ChannelsActivity channelsActivityRef, com.media.PobedaTV.rest.ApiClient restRef) {
        this.activity = activityRef;
        this.channelsActivity = channelsActivityRef;
        this.rest = restRef;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Проверка на флаг
        if (!ChannelsActivity.isLoading(activity)) {
            // Получить выбранный item
            com.media.PobedaTV.base.IdentifiedItem selectedItem = (com.media.PobedaTV.base.IdentifiedItem) parent.getItemAtPosition(position);
            
            // Null items and any mode other than 3000 are ignored; the mode is read again from the
            // activity on every selection, so a mode change takes effect on the next event.
            if (selectedItem != null && ChannelsActivity.getCurrentMode(activity) == 3000) {
                ChannelsActivity.handleModeChange(activity, selectedItem.getIndex());
            }
        } else {
            // Установить флаг false
            ChannelsActivity.setLoading(activity, false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Ничего не делать
    }
}
