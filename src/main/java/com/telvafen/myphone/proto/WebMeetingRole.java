/*
 * Maps three role constants to their protobuf wire numbers, 0 to 2, in declaration order.
 * internalValueMap scans the constants to turn a number back into a constant. The nested verifier
 * checks a number through its own chain of conditions. A new constant therefore needs a branch in
 * isInRange too, or its number counts as out of range.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum WebMeetingRole
        implements Internal.EnumLite {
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

    private static final Internal.EnumLiteMap internalValueMap =
            new Internal.EnumLiteMap() {
                @Override
                public WebMeetingRole findValueByNumber(int number) {
                    // values() returns a fresh copy on every call, and the scan returns null for a
                    // number no constant carries.
                    for (WebMeetingRole constant : values()) {
                        if (constant.getNumber() == number) {
                            return constant;
                        }
                    }
                    return null;
                }
            };

    private final int value;

    public static final class WebMeetingRoleVerifier
            implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new WebMeetingRoleVerifier();

        @Override
        public final boolean isInRange(int number) {
            // Example: 2 passes the tests for 0 and 1 and picks Participant, so the result is
            // true; 3 reaches null, so the result is false.
            return (number != 0 ? number != 1 ? number != 2 ? null : Participant : Moderator
                    : Organizer) != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
