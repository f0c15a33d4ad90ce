/*
 * Maps wire numbers 0 to 6 to the reasons an external chat was closed. fromValue holds the lookup,
 * and both the value map and the verifier delegate to it, so a number outside 0 to 6 yields null
 * from the map and false from isInRange.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ExternalChatCloseReason implements Internal.EnumLite {
    ECCR_LogoutByAnonymous(0),
    ECCR_LogoutByExtension(1),
    ECCR_BlockedByExtension(2),
    ECCR_IsHandled(3),
    ECCR_NoAgentsAvailable(4),
    ECCR_NotAvailable(5),
    ECCR_AutoClose(6);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ExternalChatCloseReason findValueByNumber(int number) {
            return ExternalChatCloseReason.fromValue(number);
        }
    };
    private final int value;

    public static final class ExternalChatCloseReasonVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ExternalChatCloseReasonVerifier();

        @Override
        public final boolean isInRange(int number) {
            return fromValue(number) != null;
        }
    }

    private ExternalChatCloseReason(int i) {
        this.value = i;
    }

    /**
     * Contiguous numbers are tested in order. For example, 4 passes the first four tests and
     * returns ECCR_NoAgentsAvailable, while 7 or -1 fails every test.
     */
    public static ExternalChatCloseReason fromValue(int value) {
        if (value == 0) {
            return ECCR_LogoutByAnonymous;
        }
        if (value == 1) {
            return ECCR_LogoutByExtension;
        }
        if (value == 2) {
            return ECCR_BlockedByExtension;
        }
        if (value == 3) {
            return ECCR_IsHandled;
        }
        if (value == 4) {
            return ECCR_NoAgentsAvailable;
        }
        if (value == 5) {
            return ECCR_NotAvailable;
        }
        // The final test is inverted: only 6 gets past it to return ECCR_AutoClose.
        if (value != 6) {
            return null;
        }
        return ECCR_AutoClose;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
