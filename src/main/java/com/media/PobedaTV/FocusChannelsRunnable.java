package com.media.PobedaTV;

class FocusChannelsRunnable implements Runnable
{
final ChannelListHolder holder;

FocusChannelsRunnable(ChannelListHolder holder) 
{
this.holder = holder;
}
@Override
public void run()
{
ChannelsActivity.getChannelList(holder.activity).requestFocus();
}

}
