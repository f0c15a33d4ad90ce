/*
 * Wraps a RequestRecordCall builder in a DSL holder with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestRecordCallKt {

    public static final class Dsl {

        private RequestRecordCall.Builder _builder;

        public static final class Companion {
        }
    }
}
