package com.telvafen.myphone.proto;

import util.StringFormatter;

class ResponseBatchExactMatch$1 {
    public static final int[] caseMap;

    static {
        caseMap = new int[StringFormatter.n(7).length];
        try {
            caseMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            caseMap[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            caseMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            caseMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            caseMap[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            caseMap[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            caseMap[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
