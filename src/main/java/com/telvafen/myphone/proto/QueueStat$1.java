/*
 * Fills one int table, sized by the array StringFormatter.values(7) returns, with 1 to 7 in a
 * fixed order; index 3 gets 1 and index 0 gets 6. Each write sits in a try block that catches only
 * NoSuchFieldError.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class QueueStat$1 {
    public static final int[] stateMap = new int[StringFormatter.values(7).length];

    static {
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
