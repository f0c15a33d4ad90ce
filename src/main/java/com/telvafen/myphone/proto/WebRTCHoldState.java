/*
 * Lists four hold states numbered 0 through 3 with their protobuf wire numbers. A scanning map
 * turns numbers back into constants, and a switch-based verifier reports whether a number is
 * known. A new constant must also be added to the switch, or its number counts as out of range.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum WebRTCHoldState implements Internal.EnumLite {
    WebRTCHoldState_NOHOLD(0),
    WebRTCHoldState_HELD(1),
    WebRTCHoldState_HOLD(2),
    WebRTCHoldState_BOTH(3),
    ;
    /**
     * Scans a fresh copy from values() on each call; unknown numbers give null.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public WebRTCHoldState findValueByNumber(int number) {
            for (WebRTCHoldState constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    WebRTCHoldState(int value) {
        this.value = value;
    }

    public static final class WebRTCHoldStateVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new WebRTCHoldStateVerifier();

        @Override
        public final boolean isInRange(int number) {
            WebRTCHoldState state;
            // Example: 3 selects WebRTCHoldState_BOTH and returns true; 4 or any negative number
            // hits default and returns false.
            switch (number) {
                case 0:
                    state = WebRTCHoldState_NOHOLD;
                    break;

                case 1:
                    state = WebRTCHoldState_HELD;
                    break;

                case 2:
                    state = WebRTCHoldState_HOLD;
                    break;

                case 3:
                    state = WebRTCHoldState_BOTH;
                    break;

                default:
                    state = null;
                    break;
            }
            return state != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
