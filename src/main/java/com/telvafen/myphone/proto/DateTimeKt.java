/*
 * Holds the Kotlin DSL wrapper that keeps a private DateTime builder.
 */
package com.telvafen.myphone.proto;

public final class DateTimeKt {

    public static final class Dsl {
        private DateTime.Builder _builder;

        public static final class Companion {
        }
    }
}
