/*
 * A plain holder of public view fields for one video grid cell, with no logic.
 */
package com.media.PobedaTV.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VideoGridHolder {
    public ImageView icon;
    public TextView title;
    public TextView description;
    public View row;
}
