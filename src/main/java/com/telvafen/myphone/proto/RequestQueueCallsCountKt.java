package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestQueueCallsCountKt {

    public static final class Dsl {

        private RequestQueueCallsCount.Builder _builder;

        public static final class Companion {
        }

        public static final class QueueNumbersProxy extends a0_2 {
        }
    }
}
