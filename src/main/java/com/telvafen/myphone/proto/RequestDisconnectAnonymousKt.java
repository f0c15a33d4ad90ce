/*
 * Wraps a RequestDisconnectAnonymous builder in a Dsl type with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestDisconnectAnonymousKt {

    public static final class Dsl {

        private RequestDisconnectAnonymous.Builder _builder;

        public static final class Companion {
        }
    }
}
