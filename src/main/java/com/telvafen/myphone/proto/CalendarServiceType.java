package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum CalendarServiceType implements v_2 {
    NoService(0),
    Google(1),
    Office365(2),
    Outlook(3),
    IcsFile(4),
    Tcx(5);

    private static final w internalValueMap = new w() {
    };
    private final int value;

    public static final class CalendarServiceTypeVerifier implements x_2 {
        public static final x_2 INSTANCE = new CalendarServiceTypeVerifier();

        @Override
        public final boolean a(int i) {
            return CalendarServiceType.forNumber(i) != null;
        }
    }

    CalendarServiceType(int value) {
        this.value = value;
    }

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
