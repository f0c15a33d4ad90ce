package com.telvafen.myphone.proto;

import C5.EnumLite;
import C5.EnumLiteMap;
import C5.EnumVerifier;

/**
 * <pre>
 * Web conference profile
 * </pre>
 */
public enum WebMeetingProfile implements EnumLite {
    /**
     * <code>Webmeeting = 0;</code>
     */
    Webmeeting(0),
    /**
     * <code>Webinar = 1;</code>
     */
    Webinar(1),
    ;

    private WebMeetingProfile(
            int value) {
        this.value = value;
    }

    private static final EnumLiteMap internalValueMap =
            new EnumLiteMap() {
            };

    public final int getValue() {
        return value;
    }

    private final int value;

    public static final class WebMeetingProfileVerifier
            implements EnumVerifier {
        public static final EnumVerifier instance = new WebMeetingProfileVerifier();

        @Override
        public final boolean isInRange(int number) {
            return (number != 0 ? number != 1 ? null : Webinar : Webmeeting) != null;
        }
    }
}
