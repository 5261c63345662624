package com.media.PobedaTV.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgramCreator implements Parcelable.Creator<Program> {
	/**
	 * Creates a Program item from the given parcel.
	 */
	@Override
	public Program createFromParcel(Parcel in) {
		return new Program(in);
	}
	
	/**
	 * Creates an array of Program items.
	 */
	@Override
	public Program[] newArray(int size) {
		return new Program[size];
	}
}
