package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestDeleteChatKt {

    public static final class Dsl {
        private RequestDeleteChat.Builder _builder;

        public static final class Companion {
        }

        public static final class ConversationIdsProxy extends a0_2 {
        }

        public static final class ItemsProxy extends a0_2 {
        }
    }
}
