/*
 * Can run off the UI thread, since it only posts a FocusChannelsRunnable to the activity's UI
 * handler.
 */
package com.media.PobedaTV;

class ChannelListPostRunnable implements Runnable
{
final ChannelsActivity activity;
ChannelListPostRunnable(ChannelsActivity act) 
{
	activity = act;
}
@Override
public void run()
{
	ChannelsActivity.getUiHandler(activity).post(new FocusChannelsRunnable(this));
}

}
