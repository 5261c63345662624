package com.media.PobedaTV;

import android.view.View;

class ModeInformationClickListener implements View.OnClickListener {

    final ProgressDialog dialog;

    ModeInformationClickListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ProgressDialog.setSelectedItem(dialog, MainMenuItem.eInformation);
        dialog.itemSelected = true;
        dialog.cancel();
    }
}
