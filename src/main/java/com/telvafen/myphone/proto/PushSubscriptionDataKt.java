/*
 * Declares a Dsl type that holds a private PushSubscriptionData.Builder field, along with an empty
 * Companion class.
 */
package com.telvafen.myphone.proto;

public final class PushSubscriptionDataKt {

    public static final class Dsl {
        private PushSubscriptionData.Builder _builder;

        public static final class Companion {
            public Companion() {
            }
        }

        public Dsl() {
        }
    }
}
