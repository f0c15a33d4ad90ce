/*
 * Declares a Dsl type that holds a private PushSubscription.Builder field, along with an empty
 * Companion class.
 */
package com.telvafen.myphone.proto;

public final class PushSubscriptionKt {

    public static final class Dsl {
        private PushSubscription.Builder _builder;

        public static final class Companion {
            public Companion() {
            }
        }

        public Dsl() {
        }
    }
}
