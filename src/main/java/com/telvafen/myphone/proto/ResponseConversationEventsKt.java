package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseConversationEventsKt {

    public static final class Dsl {
        private ResponseConversationEvents.Builder _builder;

        public static final class Companion {
        }

        public static final class EventsProxy extends a0_2 {
        }
    }
}
