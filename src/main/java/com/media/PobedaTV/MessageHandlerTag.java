package com.media.PobedaTV;

// Tag parameter of MessageHandler's package constructor; never instantiated.
class MessageHandlerTag {
}
