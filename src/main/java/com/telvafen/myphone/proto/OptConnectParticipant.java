package com.telvafen.myphone.proto;

import C5.EnumLite;
import C5.EnumLiteMap;
import C5.EnumVerifier;

public enum OptConnectParticipant implements EnumLite {
    THIS_CONNECTION(1),
    OTHER_CONNECTION(2),
    BOTH_CONNECTIONS(3);

    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
    };
    private final int value;

    public static final class OptConnectParticipantVerifier implements EnumVerifier {
        public static final EnumVerifier INSTANCE = new OptConnectParticipantVerifier();

        @Override // C5.EnumVerifier
        public final boolean isInRange(int number) {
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
