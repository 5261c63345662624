package com.media.PobedaTV;

public final class ViewIds {
    // aapt resource value: 0x7f0a0003
    public static final int firstId = 2131361795;
    // aapt resource value: 0x7f0a0000
    public static final int secondId = 2131361792;
    // aapt resource value: 0x7f0a0002
    public static final int thirdId = 2131361794;
    // aapt resource value: 0x7f0a0001
    public static final int fourthId = 2131361793;
}
