/*
 * Wraps a RequestDivertCall builder in a Dsl type with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestDivertCallKt {

    public static final class Dsl {

        private RequestDivertCall.Builder _builder;

        public static final class Companion {
        }
    }
}
