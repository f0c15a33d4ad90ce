/*
 * Provides a Dsl class holding a RequestGetContactById builder, with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetContactByIdKt {

    public static final class Dsl {
        private RequestGetContactById.Builder _builder;

        public static final class Companion {
        }
    }
}
