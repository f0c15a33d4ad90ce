/*
 * Builds one int lookup table once, during class initialization: slots 0 through 6 get 6, 7, 3, 1,
 * 2, 4 and 5, and any further slots keep Java's default of 0.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class WebMeetingParticipants$1 {
    public static final int[] valueToIndex;

    static {
        // The size is the length of what StringFormatter.newArrayOf(7) returns, and it must be at
        // least seven, because slot 6 is written below.
        valueToIndex = new int[StringFormatter.newArrayOf(7).length];
        // Each write has its own try block, so a NoSuchFieldError in one write does not stop the
        // later ones.
        try {
            valueToIndex[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            valueToIndex[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            valueToIndex[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            valueToIndex[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            valueToIndex[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            valueToIndex[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            valueToIndex[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
