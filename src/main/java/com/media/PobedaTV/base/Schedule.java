package com.media.PobedaTV.base;

/**
 * A class used to hold information about a schedule entry.
 */
public class Schedule {

	private String name, description, url, imageUrl;
	private long startTime, endTime;
	
	public Schedule() {
		resetFields();
	}
	
	public Schedule(String name, String description, String url,
			long startTime, long endTime, String imageUrl) {
		super();
		this.name = name;
		this.description = description;
		this.url = url;
		this.startTime = startTime;
		this.endTime = endTime;
		this.imageUrl = imageUrl;
	}
	
	private void resetFields() {
		description = "";
		url = "";
		startTime = endTime = 0;
		imageUrl = "";
	}

	/**
	 * Returns the current name of the schedule entry.
	 * 
	 * @return The name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets a new end time value.
	 * 
	 * @param value		New end time.
	 */
	public void setEndTime(long value) {
		endTime = value;
	}

	/**
	 * Sets a new name for the schedule entry.
	 * 
	 * @param name		New name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets a new start time value.
	 * 
	 * @param value		New start time.
	 */
	public void setStartTime(long value) {
		startTime = value;
	}

	/**
	 * Sets a new URL value.
	 * 
	 * @param value		New URL value.
	 */
	public void setUrl(String value) {
		url = value;
	}

	/**
	 * Returns the stored start time of the schedule entry.
	 * 
	 * @return The start time.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Sets a new schedule entry description.
	 * 
	 * @param description	New description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns a stored description of the schedule entry.
	 * 
	 * @return The description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the currently stored URL value.
	 * 
	 * @return The URL value.
	 */
	public String getUrl() {
		return url;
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
	 * Returns the stored end time of the schedule entry.
	 * 
	 * @return The end time.
	 */
	public long getEndTime() {
		return endTime;
	}
}
