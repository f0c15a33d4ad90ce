/*
 * Holds a Dsl wrapper around a RequestAgentTakesOverChat.Builder, with a nested Companion type.
 */
package com.telvafen.myphone.proto;

public final class RequestAgentTakesOverChatKt {
    public static final class Dsl {
        private RequestAgentTakesOverChat.Builder _builder;

        public static final class Companion {
        }
    }
}
