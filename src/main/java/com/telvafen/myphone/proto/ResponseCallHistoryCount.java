package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseCallHistoryCount extends GeneratedMessageLite implements ResponseCallHistoryCountOrBuilder
{
    private static final ResponseCallHistoryCount DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int count_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseCallHistoryCountOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseCallHistoryCount responseCallHistoryCount = new ResponseCallHistoryCount();
        DEFAULT_INSTANCE = responseCallHistoryCount;
        GeneratedMessageLite.registerDefaultInstance(ResponseCallHistoryCount.class, responseCallHistoryCount);
    }

    // Dispatches the message runtime's operations (field info, new instance, builder, parser)
    @Override
    public final Object dynamicMethod(int method)
    {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"bitField0_", "count_"};
                ResponseCallHistoryCount responseCallHistoryCount = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseCallHistoryCount, "", objArr);
            case 3:
                return new ResponseCallHistoryCount();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCallHistoryCount.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
