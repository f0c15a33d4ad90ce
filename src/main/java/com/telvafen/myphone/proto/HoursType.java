package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum HoursType implements v_2 {
    AllHours(1),
    OfficeHours(2),
    OutOfOfficeHours(3),
    SpecificHours(4),
    SpecificHoursExcludingHolidays(5),
    OutOfSpecificHours(6),
    OutOfSpecificHoursIncludingHolidays(7),
    Never(8),
    BreakTime(9);
    
    private static final w internalValueMap = new w() {
    };
    private final int value;

    public static final class HoursTypeVerifier implements x_2 {
        public static final x_2 instance = new HoursTypeVerifier();

        @Override
        public boolean a(int i) {
            HoursType type;
            switch (i) {
                case 1:
                    type = HoursType.AllHours;
                    break;
                case 2:
                    type = HoursType.OfficeHours;
                    break;
                case 3:
                    type = HoursType.OutOfOfficeHours;
                    break;
                case 4:
                    type = HoursType.SpecificHours;
                    break;
                case 5:
                    type = HoursType.SpecificHoursExcludingHolidays;
                    break;
                case 6:
                    type = HoursType.OutOfSpecificHours;
                    break;
                case 7:
                    type = HoursType.OutOfSpecificHoursIncludingHolidays;
                    break;
                case 8:
                    type = HoursType.Never;
                    break;
                case 9:
                    type = HoursType.BreakTime;
                    break;
                default:
                    type = null;
                    break;
            }
            return type != null;
        }
    }

    private HoursType(int i) {
        this.value = i;
    }
}
