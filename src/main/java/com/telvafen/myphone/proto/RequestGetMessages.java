package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.AudioSettings;
import protobuf.CallAction;
import protobuf.CarListState;
import protobuf.CarPictureService;
import protobuf.EngineConfig;
import protobuf.ForwardingProfileData;
import protobuf.MessageInfo;
import protobuf.TransactionScope;

import java.util.Collection;
import java.util.List;

import util.StringFormatter;

public final class RequestGetMessages extends CarPictureService implements RequestGetMessagesOrBuilder {
    private static volatile ApiClient PARSER;
    private static final RequestGetMessages DEFAULT_INSTANCE = new RequestGetMessages();
    private CallAction ids_ = TransactionScope.EMPTY_LIST;

    static {
        CarPictureService.registerDefaultInstance(RequestGetMessages.class, DEFAULT_INSTANCE);
    }

    public static void addAllIds(RequestGetMessages messages, Collection collection) {
        CallAction ids = messages.ids_;
        // The shared empty list is immutable, so copy before appending.
        if (!((ForwardingProfileData) ids).isMutable) {
            messages.ids_ = CarPictureService.mutableCopy(ids);
        }
        AudioSettings.addAll(collection, messages.ids_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"ids_"});
            case 3:
                return new RequestGetMessages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (RequestGetMessages.class) {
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

    public final List getIdsList() {
        return this.ids_;
    }

    public static final class Builder extends CarListState implements RequestGetMessagesOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
