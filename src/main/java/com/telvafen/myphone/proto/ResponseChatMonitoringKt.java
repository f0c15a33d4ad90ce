package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseChatMonitoringKt
{
    public static final class Dsl
    {
        private ResponseChatMonitoring.Builder _builder;

        public static final class Companion
        {
        }

        public static final class ConversationsProxy extends DslProxy
        {
        }

        public static final class MessagesProxy extends DslProxy
        {
        }
    }
}
