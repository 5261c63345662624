package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

final class DeviceClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final ChannelOption[] devices;

    DeviceClickListener(Context context, ChannelOption[] deviceArray) {
        this.context = context;
        this.devices = deviceArray;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Сохраняем выбранный плеер как плеер по умолчанию
        AppUtils.saveDefaultPlayer(context, devices[which].packageName, devices[which].activityName, devices[which].label);
        dialog.dismiss();
    }
}
