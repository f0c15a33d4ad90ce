package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseServerTime extends GeneratedMessageLite implements ResponseServerTimeOrBuilder {
    private static volatile Parser PARSER;
    private static final ResponseServerTime DEFAULT_INSTANCE;
    private int arrivedAtMSecs_;
    private DateTime arrivedAtServerLocalUTCtime_;
    private int bitField0_;
    private int sentAtMSecs_;
    private DateTime sentAtServerLocalUTCtime_;

    // Answers the message runtime's requests, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"bitField0_", "arrivedAtServerLocalUTCtime_", "sentAtServerLocalUTCtime_", "arrivedAtMSecs_", "sentAtMSecs_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ResponseServerTime();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseServerTime.class) {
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
        ResponseServerTime responseServerTime = new ResponseServerTime();
        DEFAULT_INSTANCE = responseServerTime;
        GeneratedMessageLite.registerDefaultInstance(ResponseServerTime.class, responseServerTime);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseServerTimeOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
