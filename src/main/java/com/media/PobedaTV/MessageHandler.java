package com.media.PobedaTV;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final OverlayController owner;

    private MessageHandler(OverlayController overlayController) {
        owner = overlayController;
    }

    MessageHandler(OverlayController overlayController, MessageHandlerTag tag) {
        this(overlayController);
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            default:
                break;

            case 4:
                OverlayController.hideOverlay();
                break;
        }
    }
}
