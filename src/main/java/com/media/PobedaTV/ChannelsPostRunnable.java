/*
 * Posts a selection-focus task, then a channels-focus task, to the activity's UI handler, so they
 * run in that order.
 */
package com.media.PobedaTV;

class ChannelsPostRunnable implements Runnable
{
final ChannelsActivity activity;
ChannelsPostRunnable(ChannelsActivity act) 
{
	activity = act;
}
@Override
public void run()
{
	ChannelsActivity.getUiHandler(activity).post(new ChannelSelectionFocusRunnable(this));
	ChannelsActivity.getUiHandler(activity).post(new ChannelsFocusRunnable(this));
}

}
