/*
 * Reads a weight and a text value from a JSON object, using two field names that decode unmasks at
 * class load by XOR with a repeating five-byte key.
 */
package com.media.PobedaTV.base;

import org.json.JSONException;
import org.json.JSONObject;

public class Setting {
	private static final String[] keys = new String[]{decode(toCharArray("")), decode(toCharArray(""))};
	private int weight;
	private String text;


	public Setting() {
		reset();
	}

	private void reset() {
		weight = -1;
		text = "";
	}

	private static String decode(char encoded[]) {
		for (int i = 0; encoded.length > i; ++i) {
			int keyByte;
			switch (i % 5) {
				case 0:
					keyByte = 0x20;
					break;

				case 1:
					keyByte = 0x49;
					break;

				case 2:
					keyByte = 0x0C;
					break;

				case 3:
					keyByte = 0x0E;
					break;

				default:
					keyByte = 0x72;
					break;
			}
			encoded[i] = (char) (encoded[i] ^ keyByte);
		}

		return new String(encoded).intern();
	}

	private static char[] toCharArray(String s) {
		char chars[] = s.toCharArray();

		if (chars.length == 1)
			chars[0] ^= (char) 0x72;

		return chars;
	}


	public String getText() {
		return text;
	}

	/**
	 * Resets first, so a missing or unreadable key leaves weight at -1 or text empty; keys[1]
	 * names the weight and keys[0] the text.
	 */
	public void fromJson(JSONObject jsonObject) {
		reset();

		if (jsonObject != null) {
			if (jsonObject.has(keys[1])) {
				try {
					weight = jsonObject.getInt(keys[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (jsonObject.has(keys[0])) {
				try {
					text = jsonObject.getString(keys[0]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}


	public int getWeight() {
		return weight;
	}
}
