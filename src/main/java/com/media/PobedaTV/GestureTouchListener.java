/*
 * Forwards every touch event on the attached view to the supplied GestureDetector and returns the
 * detector's result as the consumed flag, so the detector decides whether the view keeps the
 * touch.
 */
package com.media.PobedaTV;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final ChannelsActivity activity;
    final GestureDetector detector;

    GestureTouchListener(ChannelsActivity activityRef, GestureDetector gestureDetector) {
        this.activity = activityRef;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
