/*
 * Nests a DSL class holding an AwayFPType builder and an empty companion.
 */
package com.telvafen.myphone.proto;

public final class AwayFPTypeKt {

    public static final class Dsl {
        private AwayFPType.Builder _builder;

        public static final class Companion {
        }
    }
}
