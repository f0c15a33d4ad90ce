/*
 * Builds two static int lookup tables in one static initializer, each mapping an index to a small
 * case number. One table is sized by the ActionType constants, the other by the array
 * StringFormatter.n(7) returns.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class Queues$1 {
    /**
     * Maps ActionType ordinals 4, 1, 2 and 3 to 1 through 4; ordinal 0 keeps 0.
     */
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ActionType = new int[ActionType.values().length];
    public static final int[] methodSwitchMap;

    static {
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tcx$myphone$proto$ActionType[3] = 4;
        } catch (NoSuchFieldError e) {}
        // The final field is assigned inside the same static block, after the first table. It gets
        // the same mapping as QueueStatistics$1: indexes 3, 4, 2, 5, 6, 0, 1 to 1 through 7.
        methodSwitchMap = new int[StringFormatter.n(7).length];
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
