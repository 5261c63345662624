/*
 * Adapts a PieMenuItem array to PieAdapter; a null array counts as zero items.
 */
package com.media.PobedaTV;

final class PieMenuAdapter implements PieAdapter {
	private 	final PieMenuItem[] items;
	
	public PieMenuAdapter(final PieMenuItem[] items) {
		this.items = items;
	}
	public int getCount() {
		return items != null ? items.length : 0;
	}
	public ImageInfo getItem(final int position) {
		return items[position];
	}
}
