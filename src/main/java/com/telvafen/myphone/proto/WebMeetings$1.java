/*
 * Fills two int lookup tables once, during class initialization. The first is sized by
 * ActionType's constant count and gets 1, 2, 3 and 4 in slots 4, 1, 2 and 3, leaving slot 0 and
 * any higher slots at 0. The second is sized from StringFormatter.newArrayOf(7) and gets 6, 7, 3,
 * 1, 2, 4 and 5 in slots 0 through 6.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class WebMeetings$1 {
    /**
     * Writing slot 4 needs at least five ActionType constants; otherwise an
     * ArrayIndexOutOfBoundsException, which these handlers do not catch, fails class
     * initialization.
     */
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ActionType = new int[ActionType.values().length];
    public static final int[] valueToIndex;

    static {
        // Each write sits in its own try block, so a NoSuchFieldError in one write does not skip
        // the rest.
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[4] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // Assigned after the first table is filled; it needs at least seven slots for the writes
        // below.
        valueToIndex = new int[StringFormatter.newArrayOf(7).length];
        try {
            valueToIndex[3] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            valueToIndex[4] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            valueToIndex[2] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            valueToIndex[5] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            valueToIndex[6] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            valueToIndex[0] = 6;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            valueToIndex[1] = 7;
        } catch (NoSuchFieldError unused11) {
        }
    }
}
