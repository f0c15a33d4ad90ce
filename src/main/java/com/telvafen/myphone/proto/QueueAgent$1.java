/*
 * Builds a static int lookup table when the class loads, with the same layout as the QualityReport
 * one. Its length comes from StringFormatter.n(7), and slots 0 through 6 each get a distinct value
 * from 1 to 7. Every store has its own NoSuchFieldError catch, so the later stores still run if
 * one fails.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class QueueAgent$1 {
    public static final int[] $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke;

    static {
        int[] iArr = new int[StringFormatter.n(7).length];
        $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke = iArr;
        try {
            // Index 3 gets 1, 4 gets 2, 2 gets 3, 5 gets 4, 6 gets 5, 0 gets 6 and 1 gets 7;
            // unwritten slots stay 0.
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$tcx$utils$protobuf$MethodToInvoke[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
