/*
 * Wraps a RequestServerTime.Builder in a Dsl class with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestServerTimeKt {

    public static final class Dsl {

        private RequestServerTime.Builder _builder;

        public static final class Companion {
        }
    }
}
