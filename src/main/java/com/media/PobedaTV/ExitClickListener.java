/*
 * Menu exit button handler that records eExit as the selection, marks the dialog cancelled, and
 * then cancels it.
 */
package com.media.PobedaTV;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final MenuDialog dialog;
	
	ExitClickListener(final MenuDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
	   		MenuDialog.setSelectedItem(dialog, MainMenuItem.eExit);
	   		dialog.cancelled = true;
        	dialog.cancel();
	    }
	}
