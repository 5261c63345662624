package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

final class DeviceClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final AppEntry[] devices;

    DeviceClickListener(Context context, AppEntry[] deviceArray) {
        this.context = context;
        this.devices = deviceArray;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Запускаем выбранный элемент
        Utils.launchApp(context, devices[which].packageName, devices[which].activityName, devices[which].data);
        dialog.dismiss();
    }
}
