package com.telvafen.myphone.proto;

import C5.EnumLite;
import C5.EnumLiteMap;
import C5.EnumVerifier;

public enum WebMeetingRole
        implements EnumLite {
    /**
     * <code>Organizer = 0;</code>
     */
    Organizer(0),
    /**
     * <code>Moderator = 1;</code>
     */
    Moderator(1),
    /**
     * <code>Participant = 2;</code>
     */
    Participant(2),
    ;

    private WebMeetingRole(
            int value) {
        this.value = value;
    }

    private static final EnumLiteMap internalValueMap =
            new EnumLiteMap() {
            };

    private final int value;

    public static final class WebMeetingRoleVerifier
            implements EnumVerifier {
        public static final EnumVerifier instance = new WebMeetingRoleVerifier();

        @Override
        public final boolean isInRange(int number) {
            return (number != 0 ? number != 1 ? number != 2 ? null : Participant : Moderator
                    : Organizer) != null;
        }
    }
}
