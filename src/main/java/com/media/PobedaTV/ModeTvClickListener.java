package com.media.PobedaTV;

import android.view.View;

class ModeTvClickListener implements View.OnClickListener {

    final ProgressDialog dialog;

    ModeTvClickListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ProgressDialog.setSelectedItem(dialog, MainMenuItem.eTV);
        dialog.itemSelected = true;
        dialog.cancel();
    }
}
