/*
 * Lists the modes a group's hours can be set to, each with its protobuf number; every number after
 * 0 is a power of two. internalValueMap finds a mode by number with a linear scan over all
 * constants, and GroupHoursModeVerifier accepts exactly the six defined numbers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum GroupHoursMode implements Internal.EnumLite {
    GHM_Default(0),
    GHM_ForceOpened(1),
    GHM_ForceClosed(2),
    GHM_ForceBreak(4),
    GHM_ForceCustomOperator(8),
    GHM_ForceHoliday(16);

    /**
     * Returns null for any number that has no constant, for example 3 or 32.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public GroupHoursMode findValueByNumber(int number) {
            for (GroupHoursMode constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    GroupHoursMode(int value) {
        this.value = value;
    }

    public static final class GroupHoursModeVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE = new GroupHoursModeVerifier();

        @Override
        public final boolean isInRange(int number) {
            // Only 0, 1, 2, 4, 8 and 16 pass; a sum such as 3 = 1 + 2 falls through to null and
            // fails.
            return (number == 0 ? GroupHoursMode.GHM_Default
                    : number == 1 ? GroupHoursMode.GHM_ForceOpened
                    : number == 2 ? GroupHoursMode.GHM_ForceClosed
                    : number == 4 ? GroupHoursMode.GHM_ForceBreak
                    : number == 8 ? GroupHoursMode.GHM_ForceCustomOperator
                    : number == 16 ? GroupHoursMode.GHM_ForceHoliday
                    : null) != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
