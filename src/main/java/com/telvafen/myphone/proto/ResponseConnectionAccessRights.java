package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseConnectionAccessRights extends GeneratedMessageLite implements ResponseConnectionAccessRightsOrBuilder
{
    private static final ResponseConnectionAccessRights DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int connectionCapabilities_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseConnectionAccessRightsOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseConnectionAccessRights responseConnectionAccessRights = new ResponseConnectionAccessRights();
        DEFAULT_INSTANCE = responseConnectionAccessRights;
        GeneratedMessageLite.registerDefaultInstance(ResponseConnectionAccessRights.class, responseConnectionAccessRights);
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
                Object[] objArr = {"bitField0_", "connectionCapabilities_"};
                ResponseConnectionAccessRights responseConnectionAccessRights = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseConnectionAccessRights, "", objArr);
            case 3:
                return new ResponseConnectionAccessRights();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseConnectionAccessRights.class) {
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
