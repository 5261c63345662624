/*
 * Parses one program entry from JSON into a number, a caption and a summary, with field names
 * taken from a key table that decode unmasks at class load by XOR with a repeating five-byte key.
 */
package com.media.PobedaTV.base;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramEntry {
	private static final String[] keys = new String[]{decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray(""))
	};
	private int number;
	private String caption;
	private String summary;


	public ProgramEntry() {
		reset();
	}

	private void reset() {
		number = -1;
		caption = "";
		summary = "";
	}

	/**
	 * Each char is XORed in place with the byte for its position mod 5, and the result is
	 * interned.
	 */
	private static String decode(char encoded[]) {
		for (int i = 0, n = encoded.length; n > i; ++i) {
			int keyByte;
			switch (i % 5) {
				case 0:
					keyByte = 0x20;
					break;

				case 1:
					keyByte = 0x2D;
					break;

				case 2:
					keyByte = 0x24;
					break;

				case 3:
					keyByte = 0x0E;
					break;

				default:
					keyByte = 0x52;
					break;
			}
			encoded[i] = (char) (encoded[i] ^ keyByte);
		}

		return new String(encoded).intern();
	}

	private static char[] toCharArray(String s) {
		char chars[] = s.toCharArray();

		if (chars.length == 1)
			chars[0] ^= (char) 0x52;

		return chars;
	}


	public int getNumber() {
		return number;
	}

	/**
	 * Resets first, so each field missing from the object or failing to parse stays at -1 or
	 * empty. keys[1] supplies the number, keys[0] the caption and keys[2] the summary, and a
	 * failure in one field does not stop the others.
	 */
	public void fromJson(JSONObject jsonObject) {
		reset();

		if (jsonObject != null) {
			if (jsonObject.has(keys[1])) {
				try {
					number = jsonObject.getInt(keys[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (jsonObject.has(keys[0])) {
				try {
					caption = jsonObject.getString(keys[0]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (jsonObject.has(keys[2])) {
				try {
					summary = jsonObject.getString(keys[2]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}


	public String getSummary() {
		return summary;
	}

	public String getCaption() {
		return caption;
	}
}
