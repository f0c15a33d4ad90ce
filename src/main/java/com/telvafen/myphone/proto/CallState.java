/*
 * Enumerates call states with protobuf wire numbers 0 to 5, for use as a protobuf-lite enum. The
 * nested verifier accepts a number only when it maps to a constant. The private value map finds a
 * constant by scanning values() and returns null for any number without one.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum CallState implements Internal.EnumLite {
    Unknown(0),
    Initiating(1),
    Routing(2),
    Talking(3),
    Transferring(4),
    Rerouting(5);
    
    private static final Internal.EnumLiteMap internalValueMap;
    /**
     * Holds the wire number given to the constructor; getNumber returns it unchanged.
     */
    private final int value;

    public static final class CallStateVerifier implements Internal.EnumVerifier {

        // Accepts exactly the numbers that map to a CallState constant.
        @Override
        public final boolean isInRange(int i) {
            CallState state;
            switch (i) {
                case 0:
                    state = CallState.Unknown;
                    break;
                case 1:
                    state = CallState.Initiating;
                    break;
                case 2:
                    state = CallState.Routing;
                    break;
                case 3:
                    state = CallState.Talking;
                    break;
                case 4:
                    state = CallState.Transferring;
                    break;
                case 5:
                    state = CallState.Rerouting;
                    break;
                default:
                    state = null;
                    break;
            }
            // The default branch leaves state null, so a number such as 6 or -1 is rejected.
            return state != null;
        }
    }

    static {
        internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public CallState findValueByNumber(int number) {
                // Each lookup scans every constant in declaration order, so findValueByNumber(3)
                // returns Talking and findValueByNumber(9) returns null.
                for (CallState constant : values()) {
                    if (constant.getNumber() == number) {
                        return constant;
                    }
                }
                return null;
            }
        };
    }

    private CallState(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
