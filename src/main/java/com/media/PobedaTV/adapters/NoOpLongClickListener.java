/*
 * Long-click listener whose onLongClick always returns false, so the long press is left unconsumed
 * and the view's normal long-press handling still runs.
 */
package com.media.PobedaTV.adapters;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    final ProgramListAdapter owner;

    NoOpLongClickListener(ProgramListAdapter adapter)
    {
        owner = adapter;
    }

    @Override
    public boolean onLongClick(View v)
    {
        return false;
    }
}
