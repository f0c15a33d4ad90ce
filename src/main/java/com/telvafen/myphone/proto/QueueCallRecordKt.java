/*
 * Kotlin DSL holder that keeps a QueueCallRecord.Builder and an empty companion.
 */
package com.telvafen.myphone.proto;

public final class QueueCallRecordKt {

    public static final class Dsl {
        private QueueCallRecord.Builder _builder;

        public static final class Companion {
        }

    }
}
