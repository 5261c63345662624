/*
 * getBytes() with no charset argument encodes with the platform's default charset, so the bytes of
 * non-ASCII text depend on that charset.
 */
package com.media.PobedaTV;

import java.io.IOException;

// AppUtils.decodeText's decoder step: hands the text's bytes back as they are; no hidden string is decoded
class Crypter {

    static byte[] d(String text) throws IOException {
        return text.getBytes();
    }
}
