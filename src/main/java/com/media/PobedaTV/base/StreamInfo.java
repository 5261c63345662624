/*
 * Builds stream details in the constructor from a JSON object: title, sort order, channel number,
 * logo, EPG and rank. Field names come from a key table that decode unmasks at class load by XOR
 * with a repeating five-byte key.
 */
package com.media.PobedaTV.base;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamInfo {
	private static final String[] keys = new String[]{decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray(""))
	};
	private String title;
	private int sortOrder;
	private int channelNumber;
	private String logo;
	private String epg;
	private int rank;


	/**
	 * Defaults are set first and each field is read in its own try block, so one bad value leaves
	 * only that field at its default. jsonObject must be non-null, since has is called on it. Key
	 * positions: 3 title, 2 sort order, 0 channel number, 5 logo, 1 EPG, 4 rank.
	 */
	public StreamInfo(JSONObject jsonObject) {
		title = "";
		sortOrder = -1;
		channelNumber = -1;
		logo = "";
		epg = "";
		rank = -1;

		try {
			if (jsonObject.has(keys[3])) {
				title = jsonObject.getString(keys[3]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (jsonObject.has(keys[2])) {
				sortOrder = jsonObject.getInt(keys[2]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (jsonObject.has(keys[0])) {
				channelNumber = jsonObject.getInt(keys[0]);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (jsonObject.has(keys[5])) {
				logo = jsonObject.getString(keys[5]);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (jsonObject.has(keys[1])) {
				epg = jsonObject.getString(keys[1]);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (jsonObject.has(keys[4])) {
				rank = jsonObject.getInt(keys[4]);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Same position-mod-5 XOR unmasking as the other model classes, with this class's own key
	 * bytes; the result is interned.
	 */
	private static String decode(char encoded[]) {
		for (int i = 0, n = encoded.length; n > i; ++i) {
			int keyByte;
			switch (i % 5) {
				case 0:
					keyByte = 0x66;
					break;

				case 1:
					keyByte = 0x4E;
					break;

				case 2:
					keyByte = 0x6C;
					break;

				case 3:
					keyByte = 0x23;
					break;

				default:
					keyByte = 0x1C;
					break;
			}
			encoded[i] = (char) (encoded[i] ^ keyByte);
		}

		return new String(encoded).intern();
	}

	private static char[] toCharArray(String s) {
		char chars[] = s.toCharArray();

		if (chars.length == 1)
			chars[0] ^= (char) 0x1C;

		return chars;
	}


	public String getTitle() {
		return title;
	}

	public String getEpg() {
		return epg;
	}
}
