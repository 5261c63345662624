/*
 * Holds the name label and image of one simple list row; VideoAdapter keeps one in each row's tag.
 */
package com.media.PobedaTV.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class SimpleItemHolder {
    public TextView name;
    public ImageView image;
}
