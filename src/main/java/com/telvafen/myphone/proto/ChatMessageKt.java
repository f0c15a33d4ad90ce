package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ChatMessageKt {

    public static final class Dsl {
        private ChatMessage.Builder _builder;

        public static final class Companion {
        }

        public static final class RecipientsProxy extends a0_2 {
        }
    }
}
