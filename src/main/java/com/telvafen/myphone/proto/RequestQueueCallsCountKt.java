/*
 * Wraps a RequestQueueCallsCount builder in a DSL holder, with an empty Companion and an empty
 * QueueNumbersProxy type.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestQueueCallsCountKt {

    public static final class Dsl {

        private RequestQueueCallsCount.Builder _builder;

        public static final class Companion {
        }

        public static final class QueueNumbersProxy extends DslProxy {
        }
    }
}
