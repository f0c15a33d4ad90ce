/*
 * Declares a Dsl holder wrapping a ResponseExactMatch builder and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class ResponseExactMatchKt {

    public static final class Dsl {
        private ResponseExactMatch.Builder _builder;

        public static final class Companion {
        }
    }
}
