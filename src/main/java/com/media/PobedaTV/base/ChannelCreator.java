/*
 * The Parcelable creator for Channel. Rebuilding delegates to Channel's Parcel constructor, which
 * must read fields in the order Channel writes them.
 */
package com.media.PobedaTV.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCreator implements Parcelable.Creator<Channel> {
	/**
	 * Creates a Channel item from the given parcel.
	 */
	@Override
	public Channel createFromParcel(Parcel in) {
		return new Channel(in);
	}

	/**
	 * Creates an array of Channel items.
	 */
	@Override
	public Channel[] newArray(int size) {
		return new Channel[size];
	}
}
