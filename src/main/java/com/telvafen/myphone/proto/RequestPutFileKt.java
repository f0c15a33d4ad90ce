/*
 * Wraps a RequestPutFile builder in a DSL holder with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestPutFileKt {

    public static final class Dsl {

        private RequestPutFile.Builder _builder;

        public static final class Companion {
        }
    }
}
