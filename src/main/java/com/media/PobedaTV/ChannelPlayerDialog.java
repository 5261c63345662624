/*
 * Player chooser dialog for the channels screen that keeps the activity and a resume flag and
 * ignores the plain button click callback. When a player is picked, it passes the player and the
 * resume flag to ChannelsActivity.playUrl.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

class ChannelPlayerDialog extends PlayerChooserDialog {
	final ChannelsActivity activity;
	final boolean resume;
	
	ChannelPlayerDialog(final ChannelsActivity activity, final Context context, final String url, final boolean resume) {
		super(context, url);
		this.activity = activity;
		this.resume = resume;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}

	@Override
	public void onPlayerSelected(final String player)
	{
		ChannelsActivity.playUrl(activity, player, resume);
	}}
