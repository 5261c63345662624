package com.media.PobedaTV;

class ChannelListHolder implements Runnable
{
final ChannelsActivity activity;
ChannelListHolder(ChannelsActivity act) 
{
	activity = act;
}
@Override
public void run()
{
	ChannelsActivity.getUiHandler(activity).post(new FocusChannelsRunnable(this));
}

}
