package com.telvafen.myphone.proto;

import util.StringFormatter;

// Switch table for the message runtime's method ordinals.
class ResponseUnreadMessagesCount$1 {

    public static final int[] switchMap;

    static {
        int[] table = new int[StringFormatter.values(7).length];
        switchMap = table;
        try {
            table[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
