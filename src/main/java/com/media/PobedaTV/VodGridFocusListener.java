/*
 * A focus listener whose constructor and callback both do nothing; the activity argument is
 * dropped.
 */
package com.media.PobedaTV;

import android.view.View;

// Focus change of the film grid: nothing to do
class VodGridFocusListener implements View.OnFocusChangeListener {
    VodGridFocusListener(ChannelsActivity activity) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
