package com.media.PobedaTV;

import android.graphics.Bitmap;

// One slice of the PieMenu; PieMenu reads its two colours through getWidth() and getHeight()
final class PieMenuItem implements ImageInfo {
	private final String title;
	private final int width;
	private final int height;
	private final Bitmap icon;
	private final Bitmap preview;

	PieMenuItem(final String title, final int width, final int height, final Bitmap icon, final Bitmap preview) {
		this.title = title;
		this.width = width;
		this.height = height;
		this.icon = icon;
		this.preview = preview;
	}
	public String getTitle() {
		return title;
	}
	public Bitmap getPreview() {
		return preview;
	}
	public Bitmap getIcon() {
		return icon;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
}
