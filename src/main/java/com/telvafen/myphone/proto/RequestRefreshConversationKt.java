/*
 * Wraps a RequestRefreshConversation builder in a DSL holder with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestRefreshConversationKt {

    public static final class Dsl {

        private RequestRefreshConversation.Builder _builder;

        public static final class Companion {
        }
    }
}
