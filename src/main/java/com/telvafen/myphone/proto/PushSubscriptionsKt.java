/*
 * Declares a Dsl type that holds a private PushSubscriptions.Builder field, along with an empty
 * Companion class and an empty ItemsProxy subclass of the protobuf Kotlin DslProxy.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class PushSubscriptionsKt {

    public static final class Dsl {
        private PushSubscriptions.Builder _builder;

        public static final class Companion {
            public Companion() {
            }
        }

        public static final class ItemsProxy extends DslProxy {
        }

        public Dsl() {
        }
    }
}
