/*
 * Supplies a count and an ImageInfo for each slice index.
 */
package com.media.PobedaTV;

// The slices a PieMenu shows
interface PieAdapter {

    int getCount();

    ImageInfo getItem(int position);
}
