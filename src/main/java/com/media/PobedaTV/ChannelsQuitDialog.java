package com.media.PobedaTV;

import android.content.Context;

class ChannelsQuitDialog extends ExitDialogBuilder {
	final ChannelsActivity activity;

	ChannelsQuitDialog(ChannelsActivity activity, Context context, int title) {
		super(context, title);
		this.activity = activity;
	}

    public void onConfirm() {
		ChannelsActivity.setResultCode(activity, 5671);
    }
}
