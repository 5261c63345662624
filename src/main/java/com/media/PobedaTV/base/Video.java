package com.media.PobedaTV.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class used to hold data about a video entry.
 **/
public class Video implements Parcelable {
	
	private static final String[] encoded = {
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
	};

	private String id, title, link, streamUrl, previewUrl, description, imageUrl;
	private int duration, priority, state, rank, sortOrder;
	private boolean live;
	
	private static String decodeChars(char[] chars) {
		int n = chars.length;
		for (int i = 0; n > i; ++i) {
			int delta = 66;
			switch (i % 5) {
			case 0:
				delta = 56;
				break;
			case 1:
				delta = 34;
				break;
			case 2:
				delta = 99;
				break;
			case 3:
				delta = 8;
				break;
			}
			chars[i] = (char) (chars[i]^delta);
		}
		return new String(chars).intern();
	}
	
	private static char[] toCharBuffer(String string) {
		char chars[] = (string.toCharArray());
		if (1 == chars.length) {
			chars[0] = (char) (chars[0]^66);
		}
		return chars;		
	}
	
	/**
	 * Default constructor initializing fields.
	 */
	public Video() {
		super();
		resetFields();
	}

	/**
	 * Internal use only.
	 *
	 * @param in	Video object.
	 */
	public Video(Parcel in) {
		state = in.readInt();
		id = in.readString();
		title = in.readString();
		streamUrl = in.readString();
		rank = in.readInt();
		duration = in.readInt();
		sortOrder = in.readInt();
		imageUrl = in.readString();
		description = in.readString();
		previewUrl = in.readString();
		link = in.readString();
		live = (in.readByte() != 0);
		priority = in.readInt();
	}

	private void resetFields() {
		state = -1;
		id = "";
		title = "";
		streamUrl = "";
		rank = -1;
		duration = 0;
		sortOrder = -1;
		imageUrl = "";
		description = "";
		previewUrl = "";
		link = "";
		priority = -1;
		live = false;
	}

	/**
	 * Initialize object from a supplied JSON object.
	 *
	 * @param json		Data source object.
	 */
	public void fromJson(JSONObject json) {
		resetFields();
		if (null != json) {
			if (json.has(encoded[3])) {
				try {
					state = json.getInt(encoded[3]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[7])) {
				try {
					priority = json.getInt(encoded[7]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[6])) {
				try {
					id = json.getString(encoded[6]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[5])) {
				try {
					sortOrder = json.getInt(encoded[5]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[10])) {
				try {
					imageUrl = json.getString(encoded[10]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[8])) {
				try {
					title = json.getString(encoded[8]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[11])) {
				try {
					duration = json.getInt(encoded[11]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[9])) {
				try {
					rank = json.getInt(encoded[9]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[1])) {
				try {
					streamUrl = json.getString(encoded[1]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[12])) {
				try {
					description = json.getString(encoded[12]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[0])) {
				try {
					previewUrl = json.getString(encoded[0]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[4])) {
				try {
					link = json.getString(encoded[4]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			if (json.has(encoded[2])) {
				try {
					live = (1 == json.getInt(encoded[2]));
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			
		}
	}
	
	/**
	 * Set video to the "live stream" format.
	 * 
	 * @param live	New live setting.
	 */
	public void setLive(boolean live) {
		this.live = live;
	}
	
	/**
	 * Returns whether the video state is "ready."
	 * 
	 * @return boolean Whether the video is ready.
	 */
	public boolean isReady() {
		return (state == 20000);
	}
	
	/**
	 * Returns the current video state value.
	 * 
	 * @return The state value.
	 */
	public int getState() {
		return state;
	}

	/**
	 * Returns the title value of the object.
	 * 
	 * @return The title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns information about the content of the object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the stored image URL.
	 * 
	 * @return The image URL.
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	
	/**
	 * Returns whether the video object has no specified link.
	 * 
	 * @return	Whether no link present.
	 */
	public boolean hasNoLink() {
		return link.equals("");
	}

	/**
	 * Returns the stored stream URL.
	 * 
	 * @return The stream URL.
	 */
	public String getStreamUrl() {
		return streamUrl;
	}

	/**
	 * Sets the current state of the object to "ready" and clears the stream URL.
	 */
	public void setReady() {
		state = 20000;
		streamUrl = "";
	}

	/**
	 * Returns the object identifier value.
	 * 
	 * @return	The identifier.
	 */
	public String getIdentifier() {
		return getId();
	}
	
	/**
	 * Returns the stored duration value for the object content.
	 * 
	 * @return The duration.
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * Returns a stored description of the video object.
	 * 
	 * @return The description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the current state of the object to "pending" and clears the stream URL.
	 */
	public void setPending() {
		state = 10000;
		streamUrl = "";
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(state);
		out.writeString(id);
		out.writeString(title);
		out.writeString(streamUrl);
		out.writeInt(rank);
		out.writeInt(duration);
		out.writeInt(sortOrder);
		out.writeString(imageUrl);
		out.writeString(description);
		out.writeString(previewUrl);
		out.writeString(link);
		out.writeByte((byte) (live ? 1 : 0));
		out.writeInt(priority);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Video> CREATOR = new VideoCreator();

	/**
	 * Returns the object identifier.
	 * 
	 * @return The identifier.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns whether the given object is pending.
	 * 
	 * @return	boolean Whether the object is pending.
	 */
	public boolean isPending() {
		return (state == 10000);
	}
	
	/**
	 * Returns the stored priority value.
	 * 
	 * @return Current priority value.
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Returns whether this video is a "live stream" type.
	 * 
	 * @return	boolean Live status of the object.
	 */
	public boolean isLive() {
		return live;
	}

	/**
	 * Returns the stored URL for the preview image.
	 * 
	 * @return The image URL.
	 */
	public String getPreviewUrl() {
		return previewUrl;
	}
}
