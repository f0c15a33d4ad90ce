package com.telvafen.myphone.proto;

public final class QueueAgentKt {

    public static final class Dsl {
        private QueueAgent.Builder _builder;

        public static final class Companion {
        }
    }
}
