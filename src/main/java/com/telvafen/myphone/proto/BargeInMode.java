/*
 * Lists three modes numbered 0 to 2 for protobuf lite, with a lookup map and a verifier that
 * accepts exactly those numbers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum BargeInMode implements Internal.EnumLite {
    BargeIn(0),
    Listen(1),
    Whisper(2);

    /**
     * Scans values() in order; any number other than 0, 1 or 2 gives null.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public BargeInMode findValueByNumber(int number) {
            for (BargeInMode constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    public static final class BargeInModeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new BargeInModeVerifier();

        @Override
        public final boolean isInRange(int i) {
            // Maps 0, 1 and 2 to a constant and anything else to null, so 3 or -1 is out of range.
            return (i != 0 ? i != 1 ? i != 2 ? null : BargeInMode.Whisper : BargeInMode.Listen : BargeInMode.BargeIn)
                    != null;
        }
    }

    BargeInMode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
