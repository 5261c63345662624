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

	private String name, genre, link, posterUrl, previewUrl, description, imageUrl;
	private int duration, priority, id, rank, sortOrder;
	private boolean favorite;
	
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
		id = in.readInt();
		name = in.readString();
		genre = in.readString();
		posterUrl = in.readString();
		rank = in.readInt();
		duration = in.readInt();
		sortOrder = in.readInt();
		imageUrl = in.readString();
		description = in.readString();
		previewUrl = in.readString();
		link = in.readString();
		favorite = (in.readByte() != 0);
		priority = in.readInt();
	}

	private void resetFields() {
		id = -1;
		name = "";
		genre = "";
		posterUrl = "";
		rank = -1;
		duration = 0;
		sortOrder = -1;
		imageUrl = "";
		description = "";
		previewUrl = "";
		link = "";
		priority = -1;
		favorite = false;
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
					id = json.getInt(encoded[3]);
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
					name = json.getString(encoded[6]);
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
					genre = json.getString(encoded[8]);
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
					posterUrl = json.getString(encoded[1]);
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
					favorite = (1 == json.getInt(encoded[2]));
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}					
			}
			
		}
	}
	
	/**
	 * Marks the video as a favorite or not.
	 * 
	 * @param favorite	New favorite setting.
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	
	/**
	 * Returns whether the entry is the "next page" tile.
	 * 
	 * @return boolean Whether the entry is the next page tile.
	 */
	public boolean isNextPage() {
		return (id == 20000);
	}
	
	/**
	 * Returns the video id value.
	 * 
	 * @return The id value.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Returns the genre value of the object.
	 * 
	 * @return The genre.
	 */
	public String getGenre() {
		return genre;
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
	 * Returns the stored poster URL.
	 * 
	 * @return The poster URL.
	 */
	public String getPosterUrl() {
		return posterUrl;
	}

	/**
	 * Makes the object the "next page" tile and clears the poster URL.
	 */
	public void setNextPage() {
		id = 20000;
		posterUrl = "";
	}

	/**
	 * Returns the name to show for the video.
	 * 
	 * @return	The name.
	 */
	public String getDisplayName() {
		return getName();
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
	 * Makes the object the "previous page" tile and clears the poster URL.
	 */
	public void setPrevPage() {
		id = 10000;
		posterUrl = "";
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(genre);
		out.writeString(posterUrl);
		out.writeInt(rank);
		out.writeInt(duration);
		out.writeInt(sortOrder);
		out.writeString(imageUrl);
		out.writeString(description);
		out.writeString(previewUrl);
		out.writeString(link);
		out.writeByte((byte) (favorite ? 1 : 0));
		out.writeInt(priority);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Video> CREATOR = new VideoCreator();

	/**
	 * Returns the video name.
	 * 
	 * @return The name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns whether the entry is the "previous page" tile.
	 * 
	 * @return	boolean Whether the entry is the previous page tile.
	 */
	public boolean isPrevPage() {
		return (id == 10000);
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
	 * Returns whether this video is a favorite.
	 * 
	 * @return	boolean Favorite status of the object.
	 */
	public boolean isFavorite() {
		return favorite;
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
