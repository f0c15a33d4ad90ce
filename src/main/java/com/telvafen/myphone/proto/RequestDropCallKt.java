/*
 * Wraps a RequestDropCall builder in a Dsl type with a Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestDropCallKt {

    public static final class Dsl {

        private RequestDropCall.Builder _builder;

        public static final class Companion {
        }
    }
}
