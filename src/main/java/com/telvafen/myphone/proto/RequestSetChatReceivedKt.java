/*
 * Declares a Dsl holding a RequestSetChatReceived.Builder, with an empty Companion and an empty
 * ItemsProxy subclass of DslProxy.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestSetChatReceivedKt {

    public static final class Dsl {

        private RequestSetChatReceived.Builder _builder;

        public static final class Companion {
        }

        public static final class ItemsProxy extends DslProxy {
        }
    }
}
