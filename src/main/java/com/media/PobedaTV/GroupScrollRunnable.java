/*
 * run calls VodGroupsRunnable.run directly on the current thread instead of starting it, passing
 * the genres list and the UI handler.
 */
package com.media.PobedaTV;

class GroupScrollRunnable implements Runnable
{
final ChannelsActivity activity;
GroupScrollRunnable(ChannelsActivity act) 
{
	activity = act;
}
@Override
public void run()
{
	// posts the focus of the VOD genres list to the UI thread
	new VodGroupsRunnable(ChannelsActivity.getGenresList(activity), ChannelsActivity.getUiHandler(activity)).run();
}

}
