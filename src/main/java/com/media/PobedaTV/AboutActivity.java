/*
 * Shows the About tab: onCreate only calls the base class and inflates about_layout, so everything
 * shown comes from that layout.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.os.Bundle;

// Content of the About tab: the about layout; its texts are formatted by hidden strings (see AboutDialogBuilder)
public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
    }
}
