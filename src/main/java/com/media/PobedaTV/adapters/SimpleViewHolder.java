/*
 * Plain holder with two public fields, a View and a TextView, and no logic.
 */
package com.media.PobedaTV.adapters;

import android.view.View;
import android.widget.TextView;

public class SimpleViewHolder {
    public View view;
	 public TextView textView;
}
