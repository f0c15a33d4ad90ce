/*
 * Kotlin-style DSL holder that keeps an InteractionDetails builder; it declares no methods.
 */
package com.telvafen.myphone.proto;

public final class InteractionDetailsKt {
    public static final class Dsl {
        private InteractionDetails.Builder _builder;

        public static final class Companion {
        }
    }
}
