package com.telvafen.myphone.proto;

/**
 * Holds the Kotlin DSL wrapper that keeps a private ExceptionRule builder.
 */
public final class ExceptionRuleKt {

    public static final class Dsl {
        private ExceptionRule.Builder _builder;

        public static final class Companion {
        }
    }
}
