package com.media.PobedaTV.base;

/**
 * A class used to hold information about a schedule entry.
 */
public class Schedule {

	private String name, title, subtitle, imageUrl;
	private long startTime, endTime;
	
	public Schedule() {
		resetFields();
	}
	
	public Schedule(String name, String title, String subtitle,
			long startTime, long endTime, String imageUrl) {
		super();
		this.name = name;
		this.title = title;
		this.subtitle = subtitle;
		this.startTime = startTime;
		this.endTime = endTime;
		this.imageUrl = imageUrl;
	}
	
	private void resetFields() {
		title = "";
		subtitle = "";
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
	 * Sets a new subtitle value.
	 * 
	 * @param value		New subtitle value.
	 */
	public void setSubtitle(String value) {
		subtitle = value;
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
	 * Sets a new schedule entry title.
	 * 
	 * @param title	New title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored title of the schedule entry.
	 * 
	 * @return The title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the currently stored subtitle value.
	 * 
	 * @return The subtitle value.
	 */
	public String getSubtitle() {
		return subtitle;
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
