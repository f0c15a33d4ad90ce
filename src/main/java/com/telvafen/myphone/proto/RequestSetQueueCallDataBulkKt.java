package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestSetQueueCallDataBulkKt {

    public static final class Dsl {
        private RequestSetQueueCallDataBulk.Builder _builder;

        public static final class Companion {
        }

        public static final class IdListProxy extends a0_2 {
        }

        public static final class QueueNumbersProxy extends a0_2 {
        }
    }
}
