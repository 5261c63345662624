package com.media.PobedaTV.adapters;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    final ProgramListAdapter owner;

    NoOpLongClickListener(ProgramListAdapter this_)
    {
        owner = this_;
    }

    @Override
    public boolean onLongClick(View v)
    {
        return false;
    }
}
