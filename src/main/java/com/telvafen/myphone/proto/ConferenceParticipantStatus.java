package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum ConferenceParticipantStatus implements v_2 {
    CONNECTED(0),
    MUTED(1),
    HELDBYCONFERENCE(2),
    HELDBYPARTICIPANT(3),
    JOINING(4),
    FAILEDTOREACH(5),
    DISCONNECTED(6);

    private static final w internalValueMap = new w() {
    };
    private final int value;

    ConferenceParticipantStatus(int i) {
        this.value = i;
    }

    public static ConferenceParticipantStatus forNumber(int i) {
        switch (i) {
            case 0:
                return CONNECTED;
            case 1:
                return MUTED;
            case 2:
                return HELDBYCONFERENCE;
            case 3:
                return HELDBYPARTICIPANT;
            case 4:
                return JOINING;
            case 5:
                return FAILEDTOREACH;
            case 6:
                return DISCONNECTED;
            default:
                return null;
        }
    }

    public static final class ConferenceParticipantStatusVerifier implements x_2 {
        public static final x_2 INSTANCE = new ConferenceParticipantStatusVerifier();

        @Override
        public final boolean a(int i) {
            return ConferenceParticipantStatus.forNumber(i) != null;
        }
    }
}
