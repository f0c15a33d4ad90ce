/*
 * Holds a protobuf lite request with a local connection id, an is-local flag and a folder string,
 * defaulting to zero, false and empty. A static block creates and registers the one default
 * instance. dynamicMethod returns the initialized flag, field table, new instances, builders, that
 * instance, or a parser made once and then shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestRecordCall extends GeneratedMessageLite implements RequestRecordCallOrBuilder {
    private static final RequestRecordCall DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String folder_ = "";
    private boolean isLocal_;
    private int localConnectionId_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestRecordCallOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestRecordCall requestRecordCall = new RequestRecordCall();
        DEFAULT_INSTANCE = requestRecordCall;
        GeneratedMessageLite.registerDefaultInstance(RequestRecordCall.class, requestRecordCall);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                // Byte 1 reports the message as initialized to the runtime.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Table order here is localConnectionId_, isLocal_, folder_, the reverse of
                // declaration order; only this order matters to the runtime.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_", "isLocal_", "folder_"});
            case 3:
                return new RequestRecordCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Fast path: once PARSER is set, callers return it without taking the lock.
                if (parser == null) {
                    synchronized (RequestRecordCall.class) {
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
