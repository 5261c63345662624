/*
 * Runs when the main menu dialog is cancelled and carries out the chosen item: a mode change, VOD,
 * settings, or a further exit or information dialog.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

// Cancel listener of the main menu (MenuDialog): acts on the item that was picked
class MainMenu implements DialogInterface.OnCancelListener {
	final ChannelsActivity activity;
	final ContextThemeWrapper themedContext;

	MainMenu(ChannelsActivity activity, ContextThemeWrapper themedContext) {
		this.activity = activity;
		this.themedContext = themedContext;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		final MenuDialog menu = (MenuDialog) dialog;
		// When isCancelled() reports false, the cancel carries no choice and is ignored.
		if (!menu.isCancelled())
			return;
		switch (EnumOrdinalMaps.menuItemOrdinals[menu.getSelectedItem().ordinal()]) {
			case 1: // TV
				ChannelsActivity.handleModeChange(activity, 5671);
				break;
			case 2: // VOD
				activity.switchToVod();
				break;
			case 3: // Settings
				activity.openSettings();
				break;
			case 4: // Exit
				// Both follow-up dialogs get the themed context captured at construction, not the
				// activity.
				new ChannelsExitDialog(activity, themedContext, R.string.exit).show();
				break;
			case 5: // Information
				new MainMenuDialogBuilder(this, themedContext).show();
				break;
		}
	}
}
