/*
 * Both the constructor and onCancel have empty bodies, so attaching this listener adds no
 * behaviour on cancel.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;

// Cancelling the player chooser changes nothing
class DialogCancelListener implements DialogInterface.OnCancelListener {

    DialogCancelListener() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
