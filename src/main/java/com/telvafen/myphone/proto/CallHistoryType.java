/*
 * Lists four call-history types with the numbers 0 to 3. It maps numbers back to constants and
 * lets a verifier check whether a number is valid.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum CallHistoryType implements Internal.EnumLite {
    AllCalls(0),
    Missed(1),
    Received(2),
    Outgoing(3);
    
    private static final Internal.EnumLiteMap internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public CallHistoryType findValueByNumber(int number) {
                // Delegates to forNumber, so the map and the verifier accept exactly the same
                // numbers.
                return CallHistoryType.forNumber(number);
            }
        };
    }

    CallHistoryType(int i) {
        this.value = i;
    }

    public final int getNumber() {
        return this.value;
    }

    /**
     * Example: 2 returns Received, while any number outside 0 to 3, such as -1 or 4, returns null.
     */
    public static CallHistoryType forNumber(int i) {
        if (i == 0) {
            return AllCalls;
        }
        if (i == 1) {
            return Missed;
        }
        if (i == 2) {
            return Received;
        }
        if (i != 3) {
            return null;
        }
        return Outgoing;
    }

    public static final class CallHistoryTypeVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE = new CallHistoryTypeVerifier();

        @Override
        public final boolean isInRange(int i) {
            // True only for 0 to 3, because forNumber returns null for every other number.
            return CallHistoryType.forNumber(i) != null;
        }
    }
}
