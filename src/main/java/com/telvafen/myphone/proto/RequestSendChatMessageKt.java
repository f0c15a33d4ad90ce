package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestSendChatMessageKt {

    public static final class Dsl {
        private RequestSendChatMessage.Builder _builder;

        public static final class Companion {
        }

        public static final class RecipientsProxy extends a0_2 {
        }
    }
}
