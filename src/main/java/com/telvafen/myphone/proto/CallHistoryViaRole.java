/*
 * Lists four roles numbered 1 to 4, with no constant for 0. It provides a number-to-constant map
 * and a range verifier for these numbers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum CallHistoryViaRole implements Internal.EnumLite {
    ForwardedBy(1),
    PickedUpFrom(2),
    TransferredBy(3),
    JoinedBy(4);
    
    private static final Internal.EnumLiteMap internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public CallHistoryViaRole findValueByNumber(int number) {
                // Searches every constant in turn and returns null when no constant has the
                // number.
                for (CallHistoryViaRole constant : values()) {
                    if (constant.getNumber() == number) {
                        return constant;
                    }
                }
                return null;
            }
        };
    }

    CallHistoryViaRole(int i) {
        this.value = i;
    }

    public static final class CallHistoryViaRoleVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE = new CallHistoryViaRoleVerifier();

        @Override
        public final boolean isInRange(int i) {
            // The nested conditionals map 1 to 4 onto their constants and everything else to null,
            // so only 1 to 4 pass. For example, 0 and 5 both return false.
            return (i != 1
                    ? i != 2 ? i != 3 ? i != 4 ? null : CallHistoryViaRole.JoinedBy : CallHistoryViaRole.TransferredBy
                    : CallHistoryViaRole.PickedUpFrom : CallHistoryViaRole.ForwardedBy) != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
