/*
 * Holds a Dsl class with a private RequestGetRecordings.Builder field and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetRecordingsKt {

    public static final class Dsl {
        private RequestGetRecordings.Builder _builder;

        public static final class Companion {
        }
    }
}
