/*
 * Confirm dialog for leaving radio. onConfirm passes 5671 to handleModeChange, the same value the
 * main menu's TV item uses.
 */
package com.media.PobedaTV;

import android.content.Context;

class ChannelsRadioLeaveDialog extends ExitDialogBuilder {
	final ChannelsActivity activity;

	ChannelsRadioLeaveDialog(ChannelsActivity activity, Context context, int title) {
		super(context, title);
		this.activity = activity;
	}

    public void onConfirm() {
		ChannelsActivity.handleModeChange(activity, 5671);
    }
}
