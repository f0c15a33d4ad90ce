/*
 * Builds a static int table whose length is the length of the array StringFormatter.n(7) returns.
 * It fills indexes 3, 4, 2, 5, 6, 0 and 1 with 1 through 7, in that order, each write in its own
 * try block.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class QueueStatistics$1 {
    /**
     * Any index not written in the static block keeps 0.
     */
    public static final int[] methodSwitchMap = new int[StringFormatter.n(7).length];

    static {
        try {
            methodSwitchMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            methodSwitchMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            methodSwitchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            methodSwitchMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            methodSwitchMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            methodSwitchMap[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            methodSwitchMap[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
