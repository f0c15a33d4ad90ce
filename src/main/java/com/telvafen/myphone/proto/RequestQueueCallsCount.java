/*
 * Holds a protobuf lite request with a list of queue numbers, a search string and a start time:
 * the same filters as RequestQueueCalls, without the limit and offset. The list starts as the
 * shared immutable empty list, the search string as empty and the start time as null. The class
 * registers one default instance at load time. dynamicMethod returns it, new instances, builders,
 * or a parser built once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestQueueCallsCount extends GeneratedMessageLite implements RequestQueueCallsCountOrBuilder {
    private static final RequestQueueCallsCount DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private Internal.ProtobufList queueNumbers_ = ProtobufArrayList.EMPTY_LIST;
    private String search_ = "";
    private DateTime timeStart_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestQueueCallsCountOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestQueueCallsCount requestQueueCallsCount = new RequestQueueCallsCount();
        DEFAULT_INSTANCE = requestQueueCallsCount;
        GeneratedMessageLite.registerDefaultInstance(RequestQueueCallsCount.class, requestQueueCallsCount);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime maps these names to fields in this order; adding a field means
                // adding its name here in the matching position.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "timeStart_", "search_", "queueNumbers_"});
            case 3:
                return new RequestQueueCallsCount();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a parser.
                    synchronized (RequestQueueCallsCount.class) {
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
}
