/*
 * Plain holder for the views of one archive list item: start and end time labels, title, icon,
 * current-time label, seek bar, play button and divider. It has no behaviour of its own.
 */
package com.media.PobedaTV.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.media.PobedaTV.ArchivePlayButton;

public class ArchiveItemHolder {
    public TextView timeView;
    public TextView endTimeView;
    public TextView title;
    public ImageView icon;
    public TextView currentTimeView;
    public SeekBar progress;
    public ArchivePlayButton playButton;
    public View divider;
}
