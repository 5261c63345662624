/*
 * Read-only access to an item's title, preview and icon bitmaps, and two colors.
 */
package com.media.PobedaTV;

import android.graphics.Bitmap;

public interface ImageInfo {

    String getTitle();

    Bitmap getPreview();

    Bitmap getIcon();

    int getHighlightColor();

    int getSliceColor();
}
