package com.media.PobedaTV;

import android.widget.Toast;

class ConnectionCheckTask implements Runnable {

    final ConfigFetchThread holder;

    ConnectionCheckTask(ConfigFetchThread configFetchThread) {
        holder = configFetchThread;
    }

    @Override
    public void run() {
        if(!AppUtils.isNetworkConnected(holder.activity)) {
            (Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG)).show();
            if (AppUtils.guardFlag == 0) {
                return;
            }
        }
        holder.activity.autoLoginIfSaved();
    }
}
