package com.media.PobedaTV;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.media.PobedaTV.rest.ApiClient;

// Content of the About tab: program name and version, and the server the account is on
public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);

        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.prgName)).setText(getResources().getString(R.string.app_name) + " " + versionName);
        ((TextView) findViewById(R.id.wndTitle)).setText(ApiClient.getInstance().getSettings().getName());
    }
}
