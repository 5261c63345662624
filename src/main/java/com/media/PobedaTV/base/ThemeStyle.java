/*
 * Parses a theme style from JSON: order, subtitle, name, ARGB color and label. Field names come
 * from a key table that decode unmasks at class load by XOR with a repeating five-byte key.
 * fromJson resets every field before reading, and getLabel and getSubtitle return name when their
 * own value is empty.
 */
package com.media.PobedaTV.base;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeStyle {
	/**
	 * Positions as fromJson reads them: 0 subtitle, 1 order, 2 name, 3 color, 4 label.
	 */
	private static final String[] keys = new String[]{decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray(""))
	};
	private int order;
	private String subtitle;
	private String name;
	private int color;
	private String label;


	public ThemeStyle() {
		reset();
	}

	private void reset() {
		order = -1;
		subtitle = "";
		name = "";
		// Opaque black: alpha 0xFF with red, green and blue all zero.
		color = 0xFF000000;
		label = "";
	}

	private static String decode(char encoded[]) {
		for (int i = 0, n = encoded.length; n > i; ++i) {
			int keyByte;
			switch (i % 5) {
				case 0:
					keyByte = 0x24;
					break;

				case 1:
					keyByte = 0x42;
					break;

				case 2:
					keyByte = 0x1A;
					break;

				case 3:
					keyByte = 0x0D;
					break;

				default:
					keyByte = 0x6A;
					break;
			}
			encoded[i] = (char) (encoded[i] ^ keyByte);
		}

		return new String(encoded).intern();
	}

	/**
	 * A one-char literal is first XORed with the byte that decode's default case also uses.
	 */
	private static char[] toCharArray(String s) {
		char chars[] = s.toCharArray();

		if (chars.length == 1)
			chars[0] ^= (char) 0x6A;

		return chars;
	}


	/**
	 * Falls back to name when no label was set or read.
	 */
	public String getLabel() {
		if (!label.equals(""))
			return label;

		return name;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * A missing key leaves that field at its reset default; a JSONException is printed and only
	 * that field is skipped.
	 */
	public void fromJson(JSONObject jsonObject) {
		reset();

		if (jsonObject != null) {
			if (jsonObject.has(keys[1])) {
				try {
					setOrder(jsonObject.getInt(keys[1]));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (jsonObject.has(keys[0])) {
				try {
					setSubtitle(jsonObject.getString(keys[0]));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (jsonObject.has(keys[2])) {
				try {
					setName(jsonObject.getString(keys[2]));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The text goes through Color.parseColor, which accepts forms such as "#RRGGBB"; a
			// value it rejects gives opaque black rather than ending the parse.
			if (jsonObject.has(keys[3])) {
				String color = "";

				try {
					color = jsonObject.getString(keys[3]);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					this.color = Color.parseColor(color);
				} catch (IllegalArgumentException e) {
					this.color = 0xFF000000;
				}
			}
			try {
				if (jsonObject.has(keys[4])) {
					setLabel(jsonObject.getString(keys[4]));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				throw e;
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Falls back to name when subtitle is empty.
	 */
	public String getSubtitle() {
		if (!subtitle.equals(""))
			return subtitle;

		return name;
	}

	public int getColor() {
		return color;
	}

	public int getOrder() {
		return order;
	}
}
