package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.CarListState;
import protobuf.CarPictureService;
import protobuf.EngineConfig;
import protobuf.MessageInfo;

import util.StringFormatter;

public final class RequestGetQMLastMessages extends CarPictureService implements RequestGetQMLastMessagesOrBuilder {
    private static volatile ApiClient PARSER;
    private static final RequestGetQMLastMessages DEFAULT_INSTANCE = new RequestGetQMLastMessages();
    private int bitField0_;
    private int count_;
    private int idConversation_;
    private int startFromId_;

    static {
        CarPictureService.registerDefaultInstance(RequestGetQMLastMessages.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "count_", "startFromId_"});
            case 3:
                return new RequestGetQMLastMessages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (RequestGetQMLastMessages.class) {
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

    public static final class Builder extends CarListState implements RequestGetQMLastMessagesOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
