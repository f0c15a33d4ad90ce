/*
 * Provides a Dsl class that keeps a RequestGetChatTemplates builder, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetChatTemplatesKt {

    public static final class Dsl {
        private RequestGetChatTemplates.Builder _builder;

        public static final class Companion {
        }
    }
}
