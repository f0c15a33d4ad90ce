/*
 * Declares a Dsl holder around a ChatMessage builder, with an empty Companion and an empty
 * RecipientsProxy that extends DslProxy.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ChatMessageKt {

    public static final class Dsl {
        private ChatMessage.Builder _builder;

        public static final class Companion {
        }

        public static final class RecipientsProxy extends DslProxy {
        }
    }
}
