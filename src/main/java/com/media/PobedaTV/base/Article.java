/*
 * Holds one article's title, plain body text, source, caption and credit, read from a JSON object
 * whose key names come from the encoded table. The no-argument constructor leaves every field as
 * an empty string. The JSON constructor starts from those defaults and fills whatever fields it
 * can read.
 */
package com.media.PobedaTV.base;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class Article {
	
	private String title, text, source, caption, credit;
	
	/**
	 * Key names matched to fields by position in the JSON constructor, built once at class load by
	 * passing each literal through toCharBuffer and then decodeChars; reordering entries changes
	 * which field reads which key.
	 */
	private static final String[] encoded = {
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),		
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
	};
	
	/**
	 * XORs each char in place with a value picked by its position mod 5 (67, 42, 104, 51, then
	 * 127), so index 7 uses 104, and returns the interned result.
	 */
	private static String decodeChars(char[] chars) {
		int n = chars.length;
		for (int i = 0; n > i; ++i) {
			int delta = 127;
			switch (i % 5) {
			case 0:
				delta = 67;
				break;
			case 1:
				delta = 42;
				break;
			case 2:
				delta = 104;
				break;
			case 3:
				delta = 51;
				break;
			}
			chars[i] = (char) (chars[i]^delta);
		}
		return new String(chars).intern();
	}
	
	/**
	 * A one-char input is XORed with 127 here, then again with 67 at index 0 in decodeChars.
	 */
	private static char[] toCharBuffer(String string) {
		char chars[] = (string.toCharArray());
		if (1 == chars.length) {
			chars[0] = (char) (chars[0]^127);
		}
		return chars;
	}
	
	public Article() {
		super();
		resetFields();
	}
	
	public Article(JSONObject data) {
		resetFields();
		// Fields are read in the order title, text, caption, credit, source; the inner catches
		// rethrow, so a JSONException on one field leaves it and all later fields empty and is
		// only logged by the outer catch.
		try {
			if ( data.has(encoded[1])) {
				title = data.getString(encoded[1]);
			}
			try {
				if (data.has(encoded[4])) {
					// Html.fromHtml turns the HTML value into styled text and toString keeps only
					// its characters, so no markup remains.
					text = Html.fromHtml(data.getString(encoded[4])).toString();
				}
				try {
					if (data.has(encoded[2])) {
						caption = data.getString(encoded[2]);
					}
					
					try {
						if (data.has(encoded[3])) {
							credit = data.getString(encoded[3]);
						}
						try {
							if (data.has(encoded[0])) {
								source = data.getString(encoded[0]);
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
				throw ex;
			}
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
	}
	
	private void resetFields() {
		title = "";
		text = "";
		source = "";
		caption = "";
		credit = "";
	}
	
	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public String getText() {
		return text;
	}

	public String getCredit() {
		return credit;
	}

	public String getSource() {
		return source;
	}
}
