/*
 * Kotlin DSL holder whose Dsl wraps a builder, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class AnonymousSessionClosedKt {

    public static final class Dsl {
        private AnonymousSessionClosed.Builder _builder;

        public static final class Companion {
        }
    }
}
