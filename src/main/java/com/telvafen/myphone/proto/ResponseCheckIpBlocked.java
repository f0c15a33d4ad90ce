package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseCheckIpBlocked extends GeneratedMessageLite implements ResponseCheckIpBlockedOrBuilder
{
    private static final ResponseCheckIpBlocked DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean isBlocked_;
    private String ipAddress_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseCheckIpBlockedOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseCheckIpBlocked responseCheckIpBlocked = new ResponseCheckIpBlocked();
        DEFAULT_INSTANCE = responseCheckIpBlocked;
        GeneratedMessageLite.registerDefaultInstance(ResponseCheckIpBlocked.class, responseCheckIpBlocked);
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
                Object[] objArr = {"bitField0_", "ipAddress_", "isBlocked_"};
                ResponseCheckIpBlocked responseCheckIpBlocked = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseCheckIpBlocked, "", objArr);
            case 3:
                return new ResponseCheckIpBlocked();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCheckIpBlocked.class) {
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
