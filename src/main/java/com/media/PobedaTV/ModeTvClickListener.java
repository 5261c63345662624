/*
 * Click handler that records eTV as the menu dialog's selection, sets cancelled, and then cancels
 * the dialog.
 */
package com.media.PobedaTV;

import android.view.View;

class ModeTvClickListener implements View.OnClickListener {

    final MenuDialog dialog;

    ModeTvClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MenuDialog.setSelectedItem(dialog, MainMenuItem.eTV);
        dialog.cancelled = true;
        dialog.cancel();
    }
}
