/*
 * Enumerates three connection choices with the wire numbers 1, 2 and 3 for the protobuf lite
 * runtime. The lookup in internalValueMap and the verifier's isInRange accept exactly these same
 * numbers. A new constant therefore has to be handled in both places.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum OptConnectParticipant implements Internal.EnumLite {
    THIS_CONNECTION(1),
    OTHER_CONNECTION(2),
    BOTH_CONNECTIONS(3);

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public OptConnectParticipant findValueByNumber(int number) {
            // Linear scan over a fresh values() array; any number with no constant, such as 0 or
            // 4, yields null.
            for (OptConnectParticipant constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    public static final class OptConnectParticipantVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new OptConnectParticipantVerifier();

        @Override // Internal.EnumVerifier
        public final boolean isInRange(int number) {
            // Checks the numbers one by one, so a new constant must also be added here or its
            // number will be reported as out of range.
            OptConnectParticipant participant = null;
            if (number == 1) {
                participant = OptConnectParticipant.THIS_CONNECTION;
            } else if (number == 2) {
                participant = OptConnectParticipant.OTHER_CONNECTION;
            } else if (number == 3) {
                participant = OptConnectParticipant.BOTH_CONNECTIONS;
            }
            return participant != null;
        }
    }

    OptConnectParticipant(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }
}
