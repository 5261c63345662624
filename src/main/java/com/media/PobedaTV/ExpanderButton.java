/*
 * Only the view's selected state changes, so the arrow's look depends on a drawable that varies
 * with that state.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// Arrow that shows whether the channels gallery is open
class ExpanderButton extends ImageView {

    public ExpanderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        setSelected(true);
    }

    public void collapse() {
        setSelected(false);
    }
}
