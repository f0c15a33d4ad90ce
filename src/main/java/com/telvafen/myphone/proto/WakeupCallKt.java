/*
 * Kotlin DSL holder: Dsl wraps a WakeupCall.Builder, and Companion is empty.
 */
package com.telvafen.myphone.proto;

public final class WakeupCallKt {
    public static final class Dsl {
        private WakeupCall.Builder _builder;

        public static final class Companion {
        }
    }
}
