/*
 * Nests a DSL class holding an AvailableFPType builder and an empty companion.
 */
package com.telvafen.myphone.proto;

public final class AvailableFPTypeKt {

    public static final class Dsl {
        private AvailableFPType.Builder _builder;

        public static final class Companion {
        }
    }
}
