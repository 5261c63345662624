/*
 * Parses one channel from JSON: an inner object supplies id, name, image URL, status code and an
 * array of stream entries, while ChannelSettings is parsed from the outer object. Each parseJson
 * call first resets all state, so values from an earlier parse do not carry over. A missing or
 * malformed field is logged and keeps its default, and the getters expose the parsed values,
 * including the live entries list.
 */
package com.media.PobedaTV.base;

import com.media.PobedaTV.ChannelSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class holding basic details and a list of stream entries.
 */
public class ChannelDetails {

	private String id, name, imageUrl;
	private int statusCode, total;
	private ChannelSettings config;
	private ArrayList<StreamInfo> entries;
	
	/**
	 * Keys used by position: index 5 names the inner object, 3 the stream array, and 0, 1, 2, 4
	 * the id, status code, name and image URL; built at class load through toCharBuffer and
	 * decodeChars.
	 */
	private static final String[] encoded = {
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
	};
	
	/**
	 * XORs each char with a value picked by its position mod 5 (88, 14, 114, 20, then 98), so
	 * index 6 uses 14.
	 */
	private static String decodeChars(char[] chars) {
		int n = chars.length;
		for (int i = 0; n > i; ++i) {
			int delta = 98;
			switch (i % 5) {
			case 0:
				delta = 88;
				break;
			case 1:
				delta = 14;
				break;
			case 2:
				delta = 114;
				break;
			case 3:
				delta = 20;
				break;
			}
			chars[i] = (char) (chars[i]^delta);
		}
		return new String(chars).intern();
	}
	
	private static char[] toCharBuffer(String string) {
		char chars[] = (string.toCharArray());
		if (1 == chars.length) {
			chars[0] = (char) (chars[0]^98);
		}
		return chars;		
	}
	
	/**
	 * Default constructor initializing field data.
	 */
	public ChannelDetails() {
		super();		
		resetFields();
	}

	private void resetFields() {
		
		id = "";
		name = "";
		imageUrl = "";
		// -1 stands for no status code parsed.
		statusCode = -1;
		total = 0;
		// A new list and a new settings object replace the old ones, so a list obtained from
		// getEntries before a reparse keeps its old contents.
		entries = new ArrayList<StreamInfo>();
		config = new ChannelSettings();
		
	}
	
	/**
	 * Returns the stored name value.
	 * 
	 * @return The name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Initializes values using a supplied JSON object data source.
	 * 
	 * @param data	Data source object.
	 */
	public void parseJson(JSONObject data) {
		
		int last, index = 0;
		JSONObject current;

		resetFields();

		// If the inner object is missing, the exception is logged and every field keeps the
		// default just set by resetFields.
		try {
			current = data.getJSONObject(encoded[5]);
		} catch (JSONException e) {
			e.printStackTrace();
			current = null;
		}
		if (null != current) {
			// Each field has its own try, so one malformed value does not stop the others from
			// being read.
			try {
				if (current.has(encoded[0])) {
					this.id = current.getString(encoded[0]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				if (current.has(encoded[2])) {
					this.name = current.getString(encoded[2]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				if (current.has(encoded[4])) {
					this.imageUrl = current.getString(encoded[4]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				if (current.has(encoded[1])) {
					this.statusCode = current.getInt(encoded[1]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Receives the outer data rather than current, and runs only when the inner object was
			// found.
			config.parseSettings(data);
			
			try {
				JSONArray array = current.getJSONArray(encoded[3]);
				
				if (null != array) {
					last = array.length();
					if (0 < last) {
						do {
							StreamInfo info = null;
							// An element that is not an object is logged and skipped, so entries
							// can be shorter than the array; an empty array leaves entries empty.
							try {
								info = new StreamInfo(array.getJSONObject(index));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (null != info) {
								entries.add(info);
							}
							++index;
						} while (index < last); 
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}		
	}
	
	public ChannelSettings getConfig() {
		return config;
	}

	public ArrayList<StreamInfo> getEntries() {
		return entries;
	}

	/**
	 * Returns the stored identifier.
	 *
	 * @return The current identifier.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the stored image URL.
	 *
	 * @return The URL reference.
	 */
	public String getImageUrl() {
		return imageUrl;
	}
}
