/*
 * Declares a Dsl class that holds a RequestDeleteChat.Builder, with empty nested Companion,
 * ConversationIdsProxy and ItemsProxy classes and no behaviour.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestDeleteChatKt {

    public static final class Dsl {
        private RequestDeleteChat.Builder _builder;

        public static final class Companion {
        }

        public static final class ConversationIdsProxy extends DslProxy {
        }

        public static final class ItemsProxy extends DslProxy {
        }
    }
}
