/*
 * Caches a row's root, icon, duration, title and subtitle views for quick rebinding.
 */
package com.media.PobedaTV.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public View root;
    public ImageView icon;
    public TextView duration;
    public TextView title;
    public TextView subtitle;
}
