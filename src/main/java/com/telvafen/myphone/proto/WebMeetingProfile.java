/*
 * Maps two profile constants to their protobuf wire numbers, Webmeeting to 0 and Webinar to 1.
 * internalValueMap turns a number back into a constant, and the nested verifier answers whether a
 * number is known. The two lookups are written separately, so a new constant also needs a branch
 * in isInRange, or its number is rejected.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


/**
 * <pre>
 * Web conference profile
 * </pre>
 */
public enum WebMeetingProfile implements Internal.EnumLite {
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

    private static final Internal.EnumLiteMap internalValueMap =
            new Internal.EnumLiteMap() {
                @Override
                public WebMeetingProfile findValueByNumber(int number) {
                    // Each lookup copies the constant array through values() and scans it in
                    // order; any unknown number gives null.
                    for (WebMeetingProfile constant : values()) {
                        if (constant.getNumber() == number) {
                            return constant;
                        }
                    }
                    return null;
                }
            };

    /**
     * Returns the same number as getNumber.
     */
    public final int getValue() {
        return value;
    }

    private final int value;

    public static final class WebMeetingProfileVerifier
            implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new WebMeetingProfileVerifier();

        @Override
        public final boolean isInRange(int number) {
            // Example: 1 passes the first test and fails the second, so the result is Webinar and
            // true; 2 falls through to null, so false.
            return (number != 0 ? number != 1 ? null : Webinar : Webmeeting) != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
