/*
 * Runs after the groups dialog is cancelled, reads the flag, event and group that the dialog
 * recorded, and then calls into ChannelsActivity.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;

import com.media.PobedaTV.base.ChannelGroup;

// Acts on the groups dialog once it is closed by a choice: a group is opened (the radio group,
// id 5000, first switches the screen to radio mode, where group 5000 loads the radio list),
// or the main menu (dialog 3) is shown
class ChannelDialogCancelListener implements DialogInterface.OnCancelListener {
    final ChannelsActivity activity;

    ChannelDialogCancelListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ChannelDialog channelDialog = (ChannelDialog) dialog;
        // A cancel with no recorded action, such as the Back key, changes nothing.
        if (!channelDialog.actionSelected) {
            return;
        }
        // The event's ordinal is mapped through EnumOrdinalMaps: case 1 handles the group pick,
        // case 2 the main-menu request, and any other value does nothing.
        switch (EnumOrdinalMaps.menuEventOrdinals[channelDialog.getEvent().ordinal()]) {
            case 1: {
                ChannelGroup group = channelDialog.getSelectedGroup();
                if (group != null) {
                    // The switch to radio happens only in TV mode; otherwise the group id goes
                    // straight to handleModeChange.
                    if (group.getChannelId() == 5000 && activity.isTvMode()) {
                        activity.switchToRadio();
                    }
                    ChannelsActivity.handleModeChange(activity, group.getChannelId());
                }
                break;
            }
            case 2:
                activity.showMainMenu();
                break;
        }
    }
}
