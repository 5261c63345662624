package com.media.PobedaTV.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class representing broadcast program data.
 */
public class Program implements Parcelable {
	
	private static final String[] encoded = {
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
	};
	
	private String title, subtitle;
	private long startTime, endTime;
	
	private static String decodeChars(char[] chars) {
		int n = chars.length;
		for (int i = 0; n > i; ++i) {
			int delta = 9;
			switch (i % 5) {
			case 0:
				delta = 36;
				break;
			case 1:
				delta = 77;
				break;
			case 2:
				delta = 16;
				break;
			case 3:
				delta = 89;
				break;
			}
			chars[i] = (char) (chars[i]^delta);
		}
		return new String(chars).intern();
	}
	
	private static char[] toCharBuffer(String string) {
		char chars[] = (string.toCharArray());
		if (1 == chars.length) {
			chars[0] = (char) (chars[0]^9);
		}
		return chars;		
	}
	
	/**
	 * Default constructor initializing fields
	 */
	public Program() {
		super();
		resetFields();
	}
	
	/**
	 * Internal use only.
	 * 
	 * @param recreate	Object to recreate.
	 */
	public Program(Parcel recreate) {
		super();
		title = recreate.readString();
		subtitle = recreate.readString();
		startTime = recreate.readLong();
		endTime = recreate.readLong();
	}
	
	/**
	 * Alternate constructor that initializes from a supplied JSON object. 
	 * 
	 * @param data	Data used for initialization.
	 */
	public Program(JSONObject data) {
		super();
		resetFields();
		try {
			// If a start time is available, derive a default end time,
			// which may be overridden with an actual end time value later.
			if (data.has(encoded[2])) {
				startTime = data.getLong(encoded[2]);
				endTime = startTime + (2*60*60);
			}
			try {
				if (data.has(encoded[0])) {
					endTime = data.getLong(encoded[0]);
				}
				try {
					if (data.has(encoded[3])) {
						title = data.getString(encoded[3]);
					}
					try {
						if (data.has(encoded[1])) {
							subtitle = data.getString(encoded[1]);
						}
					}
					catch (JSONException ex) {
						throw ex;
					}
				}
				catch (JSONException ex) {
					throw ex;
				}
			}
			catch (JSONException ex) {
				throw ex;
			}
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
	}
	
	private void resetFields() {
		title = "";
		subtitle = "";
		startTime = 0;
		endTime = 0;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Program> CREATOR = new ProgramCreator();

	/**
	 * Returns the stored end time.
	 * 
	 * @return	The end time.
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * Sets the start time.
	 * 
	 * @param startTime	The start time.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Sets the given program subtitle text.
	 * 
	 * @param subtitle	Information text to associate with this broadcast slot.
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Returns the stored start time.
	 * 
	 * @return	The start time.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Sets the end time.
	 * 
	 * @param endTime	The end time.
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Sets the title of the program.
	 * 
	 * @param title		Program title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the title and subtitle joined by a space.
	 * 
	 * @return The program text.
	 */
	public String getFullTitle() {
		return title + " " + subtitle;
	}
	
	/**
	 * Returns the program title.
	 * 
	 * @return The title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the subtitle for the program.
	 * 
	 * @return The subtitle.
	 */
	public String getSubtitle() {
		return subtitle;
	}		
}
