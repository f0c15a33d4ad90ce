/*
 * Holds two int lookup tables that a static initializer fills once. One is indexed by ActionType
 * position. The other is sized by the array StringFormatter.values(7) returns. Each entry is
 * written in its own try block that catches only NoSuchFieldError, so a failed write leaves that
 * slot at 0 and the remaining writes still run.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class QueueAgents$1 {
    /**
     * Entries at indexes 4, 1, 2 and 3 receive 1, 2, 3 and 4 in that order; every other slot stays
     * 0.
     */
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ActionType = new int[ActionType.values().length];
    public static final int[] stateMap;

    static {
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[4] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Filled with 1 to 7 in a fixed order; for example index 3 gets 1, index 0 gets 6 and
        // index 6 gets 5.
        stateMap = new int[StringFormatter.values(7).length];
        try {
            stateMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
