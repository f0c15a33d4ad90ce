/*
 * Holds a reference to a CallHistoryRecord builder, with an empty companion and an empty DslProxy
 * subclass named for quality.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class CallHistoryRecordKt {

    public static final class Dsl {
        private CallHistoryRecord.Builder _builder;

        public static final class Companion {
        }

        public static final class QualityProxy extends DslProxy {
        }
    }
}
