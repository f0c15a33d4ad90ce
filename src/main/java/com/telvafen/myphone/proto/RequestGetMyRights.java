package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.CarListState;
import protobuf.CarPictureService;
import protobuf.EngineConfig;
import protobuf.MessageInfo;

import util.StringFormatter;

public final class RequestGetMyRights extends CarPictureService implements RequestGetMyRightsOrBuilder {
    private static volatile ApiClient PARSER;
    private static final RequestGetMyRights DEFAULT_INSTANCE = new RequestGetMyRights();

    static {
        CarPictureService.registerDefaultInstance(RequestGetMyRights.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RequestGetMyRights();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (RequestGetMyRights.class) {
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

    public static final class Builder extends CarListState implements RequestGetMyRightsOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
