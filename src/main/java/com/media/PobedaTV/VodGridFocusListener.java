package com.media.PobedaTV;

import android.view.View;

// Focus change of the film grid: nothing to do
class VodGridFocusListener implements View.OnFocusChangeListener {
    final ChannelsActivity activity;

    VodGridFocusListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
