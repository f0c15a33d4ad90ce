/*
 * Declares a DSL wrapper that holds a RequestCallHistoryCount builder but defines no operations on
 * it.
 */
package com.telvafen.myphone.proto;

public final class RequestCallHistoryCountKt {

    public static final class Dsl {
        private RequestCallHistoryCount.Builder _builder;

        public static final class Companion {
        }
    }
}
