/*
 * Click handler that records eInformation as the menu dialog's selection, sets the dialog's
 * cancelled flag, and then cancels it.
 */
package com.media.PobedaTV;

import android.view.View;

class ModeInformationClickListener implements View.OnClickListener {

    final MenuDialog dialog;

    ModeInformationClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MenuDialog.setSelectedItem(dialog, MainMenuItem.eInformation);
        dialog.cancelled = true;
        dialog.cancel();
    }
}
