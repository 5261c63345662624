/*
 * Single-method callback that receives an ImageInfo together with an int option.
 */
package com.media.PobedaTV;

public interface ResultCallback {
    void onResult(ImageInfo info, int option);
}
