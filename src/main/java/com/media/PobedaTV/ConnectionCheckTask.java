/*
 * Checks the network for the fetch thread's activity: with no connection it shows a long
 * connection_error toast; when connected it calls autoLoginIfSaved.
 */
package com.media.PobedaTV;

import android.widget.Toast;

class ConnectionCheckTask implements Runnable {

    final ConfigFetchThread fetchThread;

    ConnectionCheckTask(ConfigFetchThread configFetchThread) {
        fetchThread = configFetchThread;
    }

    @Override
    public void run() {
        if(!AppUtils.isNetworkConnected(fetchThread.activity)) {
            (Toast.makeText(fetchThread.activity, fetchThread.activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG)).show();
            // The early return happens only while AppUtils.guardFlag is zero; with any other
            // value, auto-login runs after the toast.
            if (AppUtils.guardFlag == 0) {
                return;
            }
        }
        fetchThread.activity.autoLoginIfSaved();
    }
}
