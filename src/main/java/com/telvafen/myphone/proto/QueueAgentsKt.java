package com.telvafen.myphone.proto;

import app.shared.ListProxy;

public final class QueueAgentsKt {

    public static final class Dsl {
        private QueueAgents.Builder _builder;

        public static final class Companion {
        }

        public static final class ItemsProxy extends ListProxy {
        }
    }
}
