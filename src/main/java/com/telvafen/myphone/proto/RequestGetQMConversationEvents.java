package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.CarListState;
import protobuf.CarPictureService;
import protobuf.EngineConfig;
import protobuf.MessageInfo;

import util.StringFormatter;

public final class RequestGetQMConversationEvents extends CarPictureService implements RequestGetQMConversationEventsOrBuilder {
    private static volatile ApiClient PARSER;
    private static final RequestGetQMConversationEvents DEFAULT_INSTANCE = new RequestGetQMConversationEvents();
    private int bitField0_;
    private int count_;
    private int idConversation_;
    private int offset_;

    static {
        CarPictureService.registerDefaultInstance(RequestGetQMConversationEvents.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "offset_", "count_"});
            case 3:
                return new RequestGetQMConversationEvents();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (RequestGetQMConversationEvents.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new EngineConfig();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends CarListState implements RequestGetQMConversationEventsOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
