/*
 * Wraps another ImageInfo, passing its icon, preview, title and colors through unchanged. It adds
 * two angles whose sines and cosines are computed once in the constructor. The two degree values
 * are stored as given and are not derived from the angles.
 */
package com.media.PobedaTV;

import android.graphics.Bitmap;

final class RotatedBitmapSource implements ImageInfo {
    private double angleA;
    private double cosA;
    private double cosB;
    private double sinA;
    private double sinB;
    private float degreesA;
    private float degreesB;
    private ImageInfo source;
    private double angleB;

    RotatedBitmapSource(ImageInfo source, double angleA, double angleB, float degreesA, float degreesB) {
        this.source = source;
        this.angleA = angleA;
        this.angleB = angleB;
        this.degreesA = degreesA;
        this.degreesB = degreesB;
        // Math.sin and Math.cos take radians, so angleA and angleB are in radians.
        this.sinA = Math.sin(this.angleA);
        this.cosA = Math.cos(this.angleA);
        this.sinB = Math.sin(this.angleB);
        this.cosB = Math.cos(this.angleB);
        // Nearly equal cosines are replaced by fixed opposite values
        if (Math.abs(Math.abs(cosA) - Math.abs(cosB)) <= 0.0001) {
            // Example: angleA 0 and angleB π give cosines 1 and −1. Their absolute values match,
            // so they become −1 and 1, while the sines keep their computed values.
            cosA = -1.0D;
            this.cosB = 1.0D;
        }

    }

    public double getCosB() {
        return cosB;
    }

    @Override
    public Bitmap getIcon() {
        return this.source.getIcon();
    }

    public double getAngleB() {
        return angleB;
    }

    @Override
    public Bitmap getPreview() {
        return this.source.getPreview();
    }

    public float getDegreesA() {
        return degreesA;
    }

    @Override
    public int getHighlightColor() {
        return this.source.getHighlightColor();
    }

    public double getSinA() {
        return sinA;
    }

    public double getCosA() {
        return cosA;
    }

    @Override
    public String getTitle() {
        return this.source.getTitle();
    }

    @Override
    public int getSliceColor() {
        return this.source.getSliceColor();
    }

    public float getDegreesB() {
        return degreesB;
    }

    public double getAngleA() {
        return angleA;
    }

    public double getSinB() {
        return sinB;
    }
}
