/*
 * Pairs an integer index with a text label read from JSON, looking up both field names through a
 * key table that decode unmasks at class load with a repeating five-byte XOR key.
 */
package com.media.PobedaTV.base;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifiedItem {
	private static final String[] keys = new String[]{decode(toCharArray("")), decode(toCharArray(""))};
	private int index;
	private String label;


	public IdentifiedItem() {
		reset();
	}

	/**
	 * Assigns the arguments directly without reset, so the label is whatever the caller passes.
	 */
	public IdentifiedItem(int index, String label) {
		this.index = index;
		this.label = label;
	}

	private void reset() {
		index = -1;
		label = "";
	}

	private static String decode(char encoded[]) {
		for (int i=0, n=encoded.length;n > i; ++i) {
			int b;

			switch (i % 5) {
			case 0:
				b = 0x0B;
				break;

			case 1:
				b = 0x31;
				break;

			case 2:
				b = 0x3C;
				break;

			case 3:
				b = 0x62;
				break;

			default:
				b = 0x76;
				break;
			}
			encoded[i] = (char) (encoded[i] ^ b);
		}

		return new String(encoded).intern();
	}

	private static char[] toCharArray(String string) {
		char array[] = string.toCharArray();

		if (array.length == 1)
			array[0] ^= (char) 0x76;

		return array;
	}


	public void setIndex(int index) {
		this.index = index;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Resets first, so a missing or unreadable key leaves index at -1 or label empty; keys[0]
	 * names the index and keys[1] the label.
	 */
	public void fromJson(JSONObject jsonObject) {
		reset();

		if (jsonObject != null) {
			if (jsonObject.has(keys[0])) {
				try {
					index = jsonObject.getInt(keys[0]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (jsonObject.has(keys[1])) {
				try {
					label = jsonObject.getString(keys[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}


	public int getIndex() {
		return index;
	}

	public String getLabel() {
		return label;
	}
}
