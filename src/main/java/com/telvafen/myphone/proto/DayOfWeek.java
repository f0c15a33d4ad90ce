/*
 * Days of the week numbered 0 to 6, starting at Sunday. It offers number lookup and a verifier
 * that accepts only those seven numbers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;

public enum DayOfWeek implements Internal.EnumLite {
    Sunday(0),
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6);

    private final int value;

    public static final class DayOfWeekVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE = new DayOfWeekVerifier();
        /**
         * Second name for the same verifier object as INSTANCE.
         */
        public static final Internal.EnumVerifier instance = INSTANCE;

        @Override
        public final boolean isInRange(int i) {
            // Delegates to forNumber, so the accepted range is exactly 0 to 6.
            return DayOfWeek.forNumber(i) != null;
        }
    }

    private DayOfWeek(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Scans the seven constants in order. For example, 6 yields Saturday, while 7 or -1 yields
     * null.
     */
    public static DayOfWeek forNumber(int i) {
        for (DayOfWeek v : values()) {
            if (v.value == i) {
                return v;
            }
        }
        return null;
    }
}
