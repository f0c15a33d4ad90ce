package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseCallHistory extends GeneratedMessageLite implements ResponseCallHistoryOrBuilder
{
    private static final ResponseCallHistory DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList records_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseCallHistoryOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseCallHistory responseCallHistory = new ResponseCallHistory();
        DEFAULT_INSTANCE = responseCallHistory;
        GeneratedMessageLite.registerDefaultInstance(ResponseCallHistory.class, responseCallHistory);
    }

    public static ResponseCallHistory getDefaultInstance()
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
                Object[] objArr = {"records_", CallHistoryRecord.class};
                ResponseCallHistory responseCallHistory = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseCallHistory, "", objArr);
            case 3:
                return new ResponseCallHistory();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCallHistory.class) {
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

    public final int getRecordsCount()
    {
        return this.records_.size();
    }

    public final Internal.ProtobufList getRecordsList()
    {
        return this.records_;
    }
}
