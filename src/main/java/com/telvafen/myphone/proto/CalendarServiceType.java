/*
 * Lists calendar service kinds numbered 0 to 5 for protobuf lite. forNumber is the single mapping
 * from number to constant, and both the lookup map and the verifier go through it.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum CalendarServiceType implements Internal.EnumLite {
    NoService(0),
    Google(1),
    Office365(2),
    Outlook(3),
    IcsFile(4),
    Tcx(5);

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public CalendarServiceType findValueByNumber(int number) {
            return CalendarServiceType.forNumber(number);
        }
    };
    private final int value;

    public static final class CalendarServiceTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new CalendarServiceTypeVerifier();

        @Override
        public final boolean isInRange(int i) {
            // Accepts exactly the numbers forNumber maps, 0 through 5.
            return CalendarServiceType.forNumber(i) != null;
        }
    }

    CalendarServiceType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 5 returns null; for example, 6 fails every check and reaches the i
     * != 5 branch.
     */
    public static CalendarServiceType forNumber(int i) {
        if (i == 0) {
            return NoService;
        }
        if (i == 1) {
            return Google;
        }
        if (i == 2) {
            return Office365;
        }
        if (i == 3) {
            return Outlook;
        }
        if (i == 4) {
            return IcsFile;
        }
        if (i != 5) {
            return null;
        }
        return Tcx;
    }

    public final int getNumber() {
        return this.value;
    }
}
