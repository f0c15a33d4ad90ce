/*
 * Holds a static int array that class initialization fills with the fixed numbers 1 to 7, placed
 * across slots 0 to 6.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class TimeRange$1 {
    /**
     * Its length is taken from StringFormatter.values(7), so it is sized when this class first
     * loads.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[StringFormatter.values(7).length];

    static {
        // Each slot is set in its own try, so a NoSuchFieldError caught there is dropped and later
        // slots are still filled; slot 3 gets 1 and slot 0 gets 6.
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
