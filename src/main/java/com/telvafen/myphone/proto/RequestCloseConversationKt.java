/*
 * Declares a method-less Dsl holding a RequestCloseConversation.Builder field, plus an empty
 * Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestCloseConversationKt {
    public static final class Dsl {
        private RequestCloseConversation.Builder _builder;

        public static final class Companion {
        }
    }
}
