package com.telvafen.myphone.proto;

import protobuf.EnumLite;
import protobuf.EnumLiteMap;
import protobuf.EnumVerifier;

public enum MeetingType implements EnumLite {
    AudioConference(0),
    WebMeeting(1),
    Mixed(2);

    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
    };
    private final int value;

    MeetingType(int value) {
        this.value = value;
    }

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

    public static final class MeetingTypeVerifier implements EnumVerifier {
        public static final EnumVerifier instance = new MeetingTypeVerifier();

        @Override
        public final boolean isInRange(int number) {
            return MeetingType.fromNumber(number) != null;
        }
    }
}
