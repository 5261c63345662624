/*
 * Gives input focus to the channel list of the activity held by the given ChannelListPostRunnable.
 */
package com.media.PobedaTV;

class FocusChannelsRunnable implements Runnable
{
final ChannelListPostRunnable holder;

FocusChannelsRunnable(ChannelListPostRunnable holder) 
{
this.holder = holder;
}
@Override
public void run()
{
ChannelsActivity.getChannelList(holder.activity).requestFocus();
}

}
