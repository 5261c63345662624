/*
 * Records VOD as the choice and sets cancelled, then cancels, so the main menu's cancel listener
 * finds a choice to act on.
 */
package com.media.PobedaTV;

import android.view.View;

class ModeVodClickListener implements View.OnClickListener {

    final MenuDialog dialog;

    ModeVodClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MenuDialog.setSelectedItem(dialog, MainMenuItem.eVOD);
        dialog.cancelled = true;
        dialog.cancel();
    }
}
