/*
 * Declares a Dsl holder wrapping a ResponseFile builder and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class ResponseFileKt {

    public static final class Dsl {
        private ResponseFile.Builder _builder;

        public static final class Companion {
        }
    }
}
