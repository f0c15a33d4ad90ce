package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseUnreadMessagesCount extends GeneratedMessageLite implements ResponseUnreadMessagesCountOrBuilder {
    private static volatile Parser PARSER;
    private static final ResponseUnreadMessagesCount DEFAULT_INSTANCE;
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    // Answers the message runtime's requests, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"items_", PartyWithUnreadMessages.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ResponseUnreadMessagesCount();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseUnreadMessagesCount.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ResponseUnreadMessagesCount responseUnreadMessagesCount = new ResponseUnreadMessagesCount();
        DEFAULT_INSTANCE = responseUnreadMessagesCount;
        GeneratedMessageLite.registerDefaultInstance(ResponseUnreadMessagesCount.class, responseUnreadMessagesCount);
    }

    public static ResponseUnreadMessagesCount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final Internal.ProtobufList<PartyWithUnreadMessages> getItemsList() {
        return this.items_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseUnreadMessagesCountOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
