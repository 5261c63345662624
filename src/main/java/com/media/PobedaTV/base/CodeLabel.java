package com.media.PobedaTV.base;

/**
 * Basic object containing a text label and numeric code.
 */
public class CodeLabel {

	private int code;
	private String label;
	
	/**
	 * Initialize object with default values. 
	 */
	public CodeLabel() {
		code = -1;
		label = "";
	}
	
	/**
	 * Alternate constructor that initializes to specified values. 
	 * 
	 * @param code		Numeric code value.
	 * @param label		Text label.
	 */
	public CodeLabel(int code, String label) {
		this.code = code;
		this.label = label;
	}
	
	/**
	 * Returns the current label text value.
	 * 
	 * @return The text value.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets a new label text value.
	 * 
	 * @param label	The new value.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Sets a new numeric code value.
	 * 
	 * @param code	The new value.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Returns the current numeric code value.
	 * 
	 * @return The current value.
	 */
	public int getCode() {
		return code;
	}

}
