package com.media.PobedaTV;

import android.util.Base64;

import java.io.IOException;

// Base64 decoder for AppUtils.decodeText
class Crypter {

    static byte[] d(String text) throws IOException {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
