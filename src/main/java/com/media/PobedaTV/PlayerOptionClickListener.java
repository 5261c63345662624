/*
 * On a pick, saves that player as the default, asks the chooser to play its video URL, then closes
 * the list.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;

class PlayerOptionClickListener implements DialogInterface.OnClickListener
{
final PlayerChooserDialog owner;
final PlayerOption[] options;
PlayerOptionClickListener(PlayerChooserDialog pd, PlayerOption[] opts)
{
options = opts;
owner = pd;
}

@Override
public void onClick(DialogInterface dialog, int which)
{
	// which indexes options, so the array must follow the list's order.
	AppUtils.saveDefaultPlayer(PlayerChooserDialog.getContext(owner), options[which].packageName, options[which].activityName, options[which].label);
	owner.onPlayerSelected(PlayerChooserDialog.getVideoUrl(owner));
	dialog.dismiss();
}
}
