/*
 * Declares a DSL holder with a builder field and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestSetSharedBlfsKt {

    public static final class Dsl {
        private RequestSetSharedBlfs.Builder _builder;

        public static final class Companion {
        }
    }
}
