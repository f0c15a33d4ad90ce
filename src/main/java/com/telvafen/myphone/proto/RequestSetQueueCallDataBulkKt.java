/*
 * Declares a DSL holder with a builder field, an empty Companion and two DslProxy subclasses with
 * no members of their own.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestSetQueueCallDataBulkKt {

    public static final class Dsl {
        private RequestSetQueueCallDataBulk.Builder _builder;

        public static final class Companion {
        }

        public static final class IdListProxy extends DslProxy {
        }

        public static final class QueueNumbersProxy extends DslProxy {
        }
    }
}
