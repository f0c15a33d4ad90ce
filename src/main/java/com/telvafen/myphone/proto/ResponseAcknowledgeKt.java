/*
 * Declares a Dsl holding a ResponseAcknowledge builder, an empty Companion and an empty
 * ParametersProxy that extends DslProxy.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseAcknowledgeKt {

    public static final class Dsl {
        private ResponseAcknowledge.Builder _builder;

        public static final class Companion {
        }

        public static final class ParametersProxy extends DslProxy {
        }
    }
}
