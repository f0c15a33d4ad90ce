/*
 * Kotlin DSL holder that keeps a QueueStat.Builder and an empty companion.
 */
package com.telvafen.myphone.proto;

public final class QueueStatKt {

    public static final class Dsl {
        private QueueStat.Builder _builder;

        public static final class Companion {
        }

    }
}
