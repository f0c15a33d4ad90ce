/*
 * Defines nine protobuf-lite enum constants numbered 1 to 9, each keeping its wire number in
 * value. internalValueMap looks a constant up by its number. HoursTypeVerifier tells the runtime
 * which numbers are known. Both accept exactly 1 through 9.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum HoursType implements Internal.EnumLite {
    AllHours(1),
    OfficeHours(2),
    OutOfOfficeHours(3),
    SpecificHours(4),
    SpecificHoursExcludingHolidays(5),
    OutOfSpecificHours(6),
    OutOfSpecificHoursIncludingHolidays(7),
    Never(8),
    BreakTime(9);
    
    /**
     * Scans values() in order on every call and returns null for an unknown number such as 0 or
     * 10.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public HoursType findValueByNumber(int number) {
            for (HoursType constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    public static final class HoursTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new HoursTypeVerifier();

        @Override
        public boolean isInRange(int i) {
            // The switch maps a number to a constant only to test it for null. Numbers 1 to 9
            // pass, and any other number, such as 0 or -1, fails. A new constant must be added
            // here as well as in the list above.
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

    @Override
    public final int getNumber() {
        return this.value;
    }
}
