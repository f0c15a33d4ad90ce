/*
 * Wraps a RequestDeleteFile builder in a Dsl type with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestDeleteFileKt {

    public static final class Dsl {

        private RequestDeleteFile.Builder _builder;

        public static final class Companion {
        }
    }
}
