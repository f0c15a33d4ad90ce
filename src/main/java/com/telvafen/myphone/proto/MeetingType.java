/*
 * Maps three meeting kinds to the fixed numbers 0, 1 and 2 and back again. fromNumber is the
 * single lookup that the value map and the verifier both use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum MeetingType implements Internal.EnumLite {
    AudioConference(0),
    WebMeeting(1),
    Mixed(2);

    /**
     * Delegates number lookups to fromNumber, so this map and the verifier always agree on valid
     * numbers.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public MeetingType findValueByNumber(int number) {
            return MeetingType.fromNumber(number);
        }
    };
    private final int value;

    MeetingType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0, 1 or 2 returns null, for example 3 or -1, so callers must handle a
     * null result.
     */
    public static MeetingType fromNumber(int number) {
        if (number == 0) {
            return AudioConference;
        }
        if (number == 1) {
            return WebMeeting;
        }
        if (number != 2) {
            return null;
        }
        return Mixed;
    }

    /**
     * isInRange is true exactly for the numbers fromNumber maps to a constant and false for
     * everything else.
     */
    public static final class MeetingTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new MeetingTypeVerifier();

        @Override
        public final boolean isInRange(int number) {
            return MeetingType.fromNumber(number) != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
