/*
 * An immutable slice description: a title, two colours and two bitmaps, fixed at construction and
 * read through getters.
 */
package com.media.PobedaTV;

import android.graphics.Bitmap;

// One slice of the PieMenu; PieMenu reads its two colours through getHighlightColor() and getSliceColor()
final class PieMenuItem implements ImageInfo {
	private final String title;
	private final int highlightColor;
	private final int sliceColor;
	private final Bitmap icon;
	private final Bitmap preview;

	/**
	 * The bitmaps are stored as given, not copied, so the item shares them with the caller.
	 */
	PieMenuItem(final String title, final int highlightColor, final int sliceColor, final Bitmap icon, final Bitmap preview) {
		this.title = title;
		this.highlightColor = highlightColor;
		this.sliceColor = sliceColor;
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
	public int getHighlightColor() {
		return highlightColor;
	}
	public int getSliceColor() {
		return sliceColor;
	}
}
