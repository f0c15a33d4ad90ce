/*
 * Wraps a RequestForwardChatMessage builder in a Dsl class with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestForwardChatMessageKt {

    public static final class Dsl {
        private RequestForwardChatMessage.Builder _builder;

        public static final class Companion {
        }
    }
}
