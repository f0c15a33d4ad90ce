package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class ResponseChatMonitoring extends t_2 implements ResponseChatMonitoringOrBuilder
{
    private static final ResponseChatMonitoring DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 conversations_ = X_2.X;

    private B_2 messages_ = conversations_;

    public static final class Builder extends r_2 implements ResponseChatMonitoringOrBuilder
    {
        public Builder(t_2 message)
        {
            super(message);
        }
    }

    static {
        ResponseChatMonitoring responseChatMonitoring = new ResponseChatMonitoring();
        DEFAULT_INSTANCE = responseChatMonitoring;
        t_2.m(ResponseChatMonitoring.class, responseChatMonitoring);
    }

    // Dispatches the message runtime's operations (field info, new instance, builder, parser)
    @Override
    public final Object d(int method)
    {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"conversations_", ChatPartyInfo.class, "messages_", ChatMessage.class};
                ResponseChatMonitoring responseChatMonitoring = DEFAULT_INSTANCE;
                return new Y_2(responseChatMonitoring, "", objArr);
            case 3:
                return new ResponseChatMonitoring();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseChatMonitoring.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
