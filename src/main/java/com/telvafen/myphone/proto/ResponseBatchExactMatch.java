package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseBatchExactMatch extends GeneratedMessageLite implements ResponseBatchExactMatchOrBuilder
{
    private static final ResponseBatchExactMatch DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList result_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseBatchExactMatchOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseBatchExactMatch responseBatchExactMatch = new ResponseBatchExactMatch();
        DEFAULT_INSTANCE = responseBatchExactMatch;
        GeneratedMessageLite.registerDefaultInstance(ResponseBatchExactMatch.class, responseBatchExactMatch);
    }

    public static ResponseBatchExactMatch getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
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
                Object[] objArr = {"result_", ResponseExactMatch.class};
                ResponseBatchExactMatch responseBatchExactMatch = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseBatchExactMatch, "", objArr);
            case 3:
                return new ResponseBatchExactMatch();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseBatchExactMatch.class) {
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

    public final Internal.ProtobufList getResultList()
    {
        return this.result_;
    }
}
