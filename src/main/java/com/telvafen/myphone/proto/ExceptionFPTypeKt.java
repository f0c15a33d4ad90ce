package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

/**
 * Holds the Kotlin DSL wrapper over an ExceptionFPType builder, with a proxy type for the
 * exceptions list.
 */
public final class ExceptionFPTypeKt {

    public static final class Dsl {
        private ExceptionFPType.Builder _builder;

        public static final class Companion {
        }

        public static final class ExceptionsProxy extends DslProxy {
        }
    }
}
