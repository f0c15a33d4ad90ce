/*
 * Dsl keeps a QueueStatistics.Builder in _builder; its Companion is empty.
 */
package com.telvafen.myphone.proto;

public final class QueueStatisticsKt {

    public static final class Dsl {
        private QueueStatistics.Builder _builder;

        public static final class Companion {
        }
    }
}
