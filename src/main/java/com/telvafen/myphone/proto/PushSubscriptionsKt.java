package com.telvafen.myphone.proto;

import app.shared.ListBase;

public final class PushSubscriptionsKt {

    public static final class Dsl {
        private PushSubscriptions.Builder _builder;

        public static final class Companion {
            public Companion() {
            }
        }

        public static final class ItemsProxy extends ListBase {
        }

        public Dsl() {
        }
    }
}
