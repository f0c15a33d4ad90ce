package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestSetChatReceivedKt {

    public static final class Dsl {

        private RequestSetChatReceived.Builder _builder;

        public static final class Companion {
        }

        public static final class ItemsProxy extends a0_2 {
        }
    }
}
