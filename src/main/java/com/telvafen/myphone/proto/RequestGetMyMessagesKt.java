/*
 * Holds a Dsl class with a private RequestGetMyMessages.Builder field and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetMyMessagesKt {

    public static final class Dsl {
        private RequestGetMyMessages.Builder _builder;

        public static final class Companion {
        }
    }
}
