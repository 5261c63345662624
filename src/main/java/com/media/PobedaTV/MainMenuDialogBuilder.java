/*
 * Reuses the About dialog built by AboutDialogBuilder unchanged and only records the MainMenu that
 * created it.
 */
package com.media.PobedaTV;

import android.content.Context;

class MainMenuDialogBuilder extends AboutDialogBuilder {
    final MainMenu owner;

    // Конструктор — принимает владельца и контекст
    MainMenuDialogBuilder(MainMenu menu, Context context) {
        super(context);
        this.owner = menu;
    }
}
