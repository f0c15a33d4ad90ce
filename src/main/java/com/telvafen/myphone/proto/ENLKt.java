package com.telvafen.myphone.proto;

/**
 * Holds the Kotlin DSL wrapper that keeps a private ENL builder.
 */
public final class ENLKt {

    public static final class Dsl {
        private ENL.Builder _builder;

        public static final class Companion {
        }
    }
}
