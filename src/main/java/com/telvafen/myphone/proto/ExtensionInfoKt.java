package com.telvafen.myphone.proto;

/**
 * Holds the Kotlin DSL wrapper that keeps a private ExtensionInfo builder.
 */
public final class ExtensionInfoKt {

    public static final class Dsl {
        private ExtensionInfo.Builder _builder;

        public static final class Companion {
        }
    }
}
