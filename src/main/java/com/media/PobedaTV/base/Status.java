package com.media.PobedaTV.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic class holding a status code and message.
 */
public class Status {

	private String message;
	private int code;
	
	private static final String[] encoded = {
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
	};
	
	private static String decodeChars(char[] chars) {
		int n = chars.length;
		for (int i = 0; n > i; ++i) {
			int delta = 119;
			switch (i % 5) {
			case 0:
				delta = 89;
				break;
			case 1:
				delta = 39;
				break;
			case 2:
				delta = 83;
				break;
			case 3:
				delta = 117;
				break;
			}
			chars[i] = (char) (chars[i]^delta);
		}
		return new String(chars).intern();
	}
	
	private static char[] toCharBuffer(String string) {
		char chars[] = (string.toCharArray());
		if (1 == chars.length) {
			chars[0] = (char) (chars[0]^119);
		}
		return chars;		
	}
	
	/**
	 * Default constructor; initializes values. 
	 */
	public Status() {
		super();
		resetFields();
	}
		
	private void resetFields() {
		code = -1;
		message = "";
	}

	/**
	 * Returns the current numeric status code.
	 * 
	 * @return The current status code. 
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Initialize values using the supplied JSON object data source.
	 * 
	 * @param data	JSON object data source object.
	 */
	public void fromJson(JSONObject data) {
		resetFields();
		if (null != data) {
			if (data.has(encoded[1])) {
				try {
					code = data.getInt(encoded[1]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			if (data.has(encoded[0])) {
				try {
					message = data.getString(encoded[0]);
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the current text message of the status.
	 * 
	 * @return The current descriptive message.
	 */
	public String getMessage() {
		return message;
	}
	
}
