/*
 * Holds types for a Kotlin builder DSL wrapping a ResponseGreetings.Builder.
 */
package com.telvafen.myphone.proto;

public final class ResponseGreetingsKt {

    public static final class Dsl {
        private ResponseGreetings.Builder _builder;

        public static final class Companion {
        }
    }
}
