/*
 * A GradientDrawable preset to a linear, left-to-right rectangle whose color stops and corner
 * radius come from the constructor.
 */
package com.media.PobedaTV;

import android.graphics.drawable.GradientDrawable;

/**
 * Left-to-right rectangular gradient with rounded corners.
 */
@SuppressWarnings("WeakerAccess")
public class GradientBackground extends GradientDrawable {

    public GradientBackground(int[] colors, int cornerRadius) {
        super(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        this.setShape(GradientDrawable.RECTANGLE);
        this.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.setCornerRadius(cornerRadius);
    }

    /** Transparency is given in percent. */
    public GradientBackground setTransparency(int transparency) {
        // Maps percent to alpha with integer math: 0 gives 255, 100 gives 0, and 40 gives 255 -
        // 10200/100 = 153; inputs outside 0 to 100 give alpha outside 0 to 255.
        this.setAlpha(255 - transparency * 255 / 100);
        return this;
    }



}
