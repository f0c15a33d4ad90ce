package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseChatMonitoring extends GeneratedMessageLite implements ResponseChatMonitoringOrBuilder
{
    private static final ResponseChatMonitoring DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList conversations_ = ProtobufArrayList.EMPTY_LIST;

    private Internal.ProtobufList messages_ = conversations_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseChatMonitoringOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseChatMonitoring responseChatMonitoring = new ResponseChatMonitoring();
        DEFAULT_INSTANCE = responseChatMonitoring;
        GeneratedMessageLite.registerDefaultInstance(ResponseChatMonitoring.class, responseChatMonitoring);
    }

    // Dispatches the message runtime's operations (field info, new instance, builder, parser)
    @Override
    public final Object dynamicMethod(int method)
    {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"conversations_", ChatPartyInfo.class, "messages_", ChatMessage.class};
                ResponseChatMonitoring responseChatMonitoring = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseChatMonitoring, "", objArr);
            case 3:
                return new ResponseChatMonitoring();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseChatMonitoring.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
