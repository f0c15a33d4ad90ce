/*
 * Lists the seven states a conference participant can be in, each tied to the number stored in the
 * message. It maps numbers back to constants for the message getters and for the protobuf lite
 * library.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ConferenceParticipantStatus implements Internal.EnumLite {
    CONNECTED(0),
    MUTED(1),
    HELDBYCONFERENCE(2),
    HELDBYPARTICIPANT(3),
    JOINING(4),
    FAILEDTOREACH(5),
    DISCONNECTED(6);

    /**
     * Lets the library look up constants by number; it delegates to forNumber.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ConferenceParticipantStatus findValueByNumber(int number) {
            return ConferenceParticipantStatus.forNumber(number);
        }
    };
    private final int value;

    ConferenceParticipantStatus(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number outside 0 to 6, and the message getters turn that null into
     * CONNECTED.
     */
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

    public static final class ConferenceParticipantStatusVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ConferenceParticipantStatusVerifier();

        @Override
        public final boolean isInRange(int i) {
            // Accepts exactly the numbers forNumber knows, so 6 passes and 7 or -1 fail.
            return ConferenceParticipantStatus.forNumber(i) != null;
        }
    }

    @Override
    public final int getNumber() {
        // Numbers here match declaration order, so each constant's number equals its ordinal.
        return this.value;
    }
}
