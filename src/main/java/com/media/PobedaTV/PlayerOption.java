/*
 * A plain value holder. Its fields are package-visible and read directly, e.g. packageName and
 * activityName when the default player is saved.
 */
package com.media.PobedaTV;

import android.graphics.drawable.Drawable;

// One application that can play a video: its label and icon, and the activity to start
class PlayerOption {
    final String label;
    final Drawable icon;
    final String activityName;
    final String packageName;

    PlayerOption(String label, Drawable icon, String activityName, String packageName) {
        this.label = label;
        this.icon = icon;
        this.activityName = activityName;
        this.packageName = packageName;
    }

    // ArrayAdapter shows this text
    @Override
    public String toString() {
        return label;
    }
}
