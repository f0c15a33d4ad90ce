package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class QueuesKt {

    public static final class Dsl {
        private Queues.Builder _builder;

        public static final class Companion {
        }

        public static final class ItemsProxy extends a0_2 {
        }
    }
}
