/*
 * Turns horizontal flings on the film grid into page changes on ChannelsActivity; the
 * constructor's second argument is ignored.
 */
package com.media.PobedaTV;

import android.view.GestureDetector;
import android.view.MotionEvent;

// A horizontal fling over the film grid turns the page
class VodGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChannelsActivity activity;

    VodGestureListener(ChannelsActivity activity, VodGestureListener unused) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event may be null when the gesture's first down was not seen, and such flings are
        // not handled.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Vertical flings, including exact diagonals where |dx| equals |dy|, return false and are
        // left to other handlers.
        if (Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        // A right-to-left swipe, for example dx = -200, goes to the next page; a left-to-right
        // swipe goes to the previous one.
        if (dx < 0) {
            activity.NextVODPage(null);
        } else {
            activity.PrevVODPage(null);
        }
        return true;
    }
}
