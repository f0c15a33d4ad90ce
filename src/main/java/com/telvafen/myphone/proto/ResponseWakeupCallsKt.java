package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseWakeupCallsKt {

    public static final class Dsl {
        private ResponseWakeupCalls.Builder _builder;


        public static final class Companion {
        }

        public static final class WakeupCallsProxy extends a0_2 {
        }

    }
}
