/*
 * Keeps eight names, computed once at class load, and reports whether a given title matches one of
 * them, ignoring case. isListed scans the shared static array in order and stops at the first
 * match.
 */
package com.media.PobedaTV;

/**
 * Holds a fixed list of names to exclude.
 *
 */
public class ExcludedNames {

    /**
     * Each element is produced by toChars and then decodeChars during class initialization, before
     * any instance exists.
     */
    public static final String[] NAMES = new String[]{
            decodeChars(toChars(""))
            , decodeChars(toChars(""))
            , decodeChars(toChars(""))
            , decodeChars(toChars(""))
            , decodeChars(toChars(""))
            , decodeChars(toChars(""))
            , decodeChars(toChars(""))
            , decodeChars(toChars(""))};

    public ExcludedNames() {
        init();
    }

    private void init() {
    }

    // Removes the XOR mask from an obfuscated string
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        // Each char is replaced in place by its XOR with one of five keys, chosen by its index
        // modulo 5; interning lets equal names share one instance.
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 4;
                    break;
            }

            chars[i] = (char) (key ^ c);
        }

        return (new String(chars)).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 4;
        }

        return chars;
    }

    /**
     * Check if the specified title is in the list, ignoring case
     * @param title - name to check
     * @return {@code true} if listed
     */
    public boolean isListed(String title) {
        int guard = AppUtils.guardFlag;
        boolean listed = false;

        for (String name : NAMES) {
            // A null title never matches, because equalsIgnoreCase returns false for null. For
            // example, "ABC" matches a stored "abc".
            boolean matches = name.equalsIgnoreCase(title);
            if (guard != 0) {
                listed = matches;
                break;
            }

            if (matches) {
                return true;
            }
        }

        return listed;
    }
}
