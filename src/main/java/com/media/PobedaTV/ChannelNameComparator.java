/*
 * Orders channels by name, using a Collator for a locale whose language code is computed at class
 * load. Both names are lowercased first, so letter case does not affect the order, and the
 * collator's language rules decide the rest.
 */
package com.media.PobedaTV;

import com.media.PobedaTV.base.Channel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ChannelNameComparator implements Comparator<Channel> {
    final Object activity;

    private static final String decodeString = decodeChars(toChars(""));
    final Collator collator;

    public ChannelNameComparator(Object activity) {
        this.activity = activity;
        // Only the language part of the locale is set; the country is left blank.
        this.collator = Collator.getInstance(new Locale(decodeString, ""));
    }

    // Removes the XOR mask from an obfuscated string
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        // XORs each char in place with a key picked by its index modulo 5, then interns the
        // result.
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 75;
                    break;
            }

            chars[i] = (char) (key ^ c);
        }

        return (new String(chars)).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x4b;
        }

        return chars;
    }

    @Override
    public int compare(Channel channel, Channel other) {
        String name = channel.getName();
        String otherName = other.getName();
        // Lowercasing uses the default locale, and a null name throws NullPointerException.
        // Example: "News" and "news" both become "news" and compare as 0.
        return this.collator.compare(name.toLowerCase(), otherName.toLowerCase());
    }
}
