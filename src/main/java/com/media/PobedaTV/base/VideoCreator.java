package com.media.PobedaTV.base;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCreator implements Parcelable.Creator<Video> {

	/**
	 * Creates a Video item from the given parcel.
	 */
	@Override
	public Video createFromParcel(Parcel in) {
		return new Video(in);
	}

	/**
	 * Creates an array of Video items.
	 */
	@Override
	public Video[] newArray(int size) {
		return new Video[size];
	}
}
