package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.CarListState;
import protobuf.CarPictureService;
import protobuf.EngineConfig;
import protobuf.ItemList2;
import protobuf.LabelKeys;
import protobuf.RawMessageInfo;

import enums.StringFormatter;

public final class CallHistoryConnections extends CarPictureService implements CallHistoryConnectionsOrBuilder {
    private static final CallHistoryConnections DEFAULT_INSTANCE;
    private static volatile ApiClient PARSER;
    private ItemList2 parties_ = LabelKeys.EMPTY;

    public static final class Builder extends CarListState implements CallHistoryConnectionsOrBuilder {
        public Builder(CarPictureService instance) {
            super(instance);
        }
    }

    static {
        CallHistoryConnections instance = new CallHistoryConnections();
        DEFAULT_INSTANCE = instance;
        CarPictureService.registerDefaultInstance(CallHistoryConnections.class, instance);
    }

    public static CallHistoryConnections getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"parties_", CallHistoryParty.class});
            case 3:
                return new CallHistoryConnections();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (CallHistoryConnections.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new EngineConfig();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ItemList2 getParties() {
        return this.parties_;
    }
}
