/*
 * Wraps a RequestSetGreetings.Builder in a Dsl class with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestSetGreetingsKt {

    public static final class Dsl {

        private RequestSetGreetings.Builder _builder;

        public static final class Companion {
        }
    }
}
