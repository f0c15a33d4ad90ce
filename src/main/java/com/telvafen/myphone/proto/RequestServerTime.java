/*
 * Defines a protobuf-lite request message with no fields of its own. The static block registers
 * its single default instance. Depending on the kind it is asked for, dynamicMethod returns that
 * instance, a new instance, a builder, field info with no field list, or a shared parser it
 * creates lazily.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestServerTime extends GeneratedMessageLite implements RequestServerTimeOrBuilder {
    private static final RequestServerTime DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RequestServerTime requestServerTime = new RequestServerTime();
        DEFAULT_INSTANCE = requestServerTime;
        GeneratedMessageLite.registerDefaultInstance(RequestServerTime.class, requestServerTime);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Answers the message runtime's requests by kind.
        switch (StringFormatter.forNumber(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Passes null for the field array because this message declares no fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RequestServerTime();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the parser at most once: the volatile read lets later calls skip the
                // lock, and the second check under the class lock keeps concurrent callers on the
                // same instance.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestServerTime.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestServerTimeOrBuilder {
        public Builder(GeneratedMessageLite invoker) {
            super(invoker);
        }
    }
}
