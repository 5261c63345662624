/*
 * Holds one row's view and its icon and title widgets, which callers fill in, plus the owning
 * gallery adapter.
 */
package com.media.PobedaTV;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChannelViewHolder 
{
	public ImageView iconView;
	public View rowView;
	public TextView titleView;
	final ChannelGalleryAdapter adapter;
	public ChannelViewHolder(ChannelGalleryAdapter ad) 
	{
		adapter = ad;
	}
}
