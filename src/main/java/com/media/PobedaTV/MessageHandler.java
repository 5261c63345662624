/*
 * Handler for the info overlay: a message whose what is 4 hides the overlay through the static
 * InfoOverlay.hideOverlay, and every other code is ignored.
 */
package com.media.PobedaTV;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final InfoOverlay owner;

    private MessageHandler(InfoOverlay overlayController) {
        owner = overlayController;
    }

    /**
     * The tag argument only selects this constructor and is not stored.
     */
    MessageHandler(InfoOverlay overlayController, MessageHandlerTag tag) {
        this(overlayController);
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            default:
                break;

            case 4:
                InfoOverlay.hideOverlay();
                break;
        }
    }
}
