package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseChatMonitoringKt
{
    public static final class Dsl
    {
        private ResponseChatMonitoring.Builder _builder;

        public static final class Companion
        {
        }

        public static final class ConversationsProxy extends a0_2
        {
        }

        public static final class MessagesProxy extends a0_2
        {
        }
    }
}
