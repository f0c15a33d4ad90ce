package com.telvafen.syronor.dialer;

import kotlin.text.Regex;

/**
 * Strips a string down to the characters a dial string may hold.
 */
public abstract class PhoneNumberSanitizer {
    // Matches every character that is not allowed in a dialable number
    public static final Regex INVALID_CHARS = new Regex("[^%+*#0-9a-zA-Z]");

    /**
     * Null input gives an empty string. Input made only of disallowed characters also ends up
     * empty.
     */
    public static final String sanitize(String str) {
        if (str != null) {
            return INVALID_CHARS.replace(str, "");
        }
        return "";
    }
}
