package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseCallControl extends GeneratedMessageLite implements ResponseCallControlOrBuilder
{
    private static final ResponseCallControl DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int localConnectionId_;
    private boolean success_;
    private String message_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseCallControlOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseCallControl responseCallControl = new ResponseCallControl();
        DEFAULT_INSTANCE = responseCallControl;
        GeneratedMessageLite.registerDefaultInstance(ResponseCallControl.class, responseCallControl);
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
                Object[] objArr = {"bitField0_", "success_", "message_", "localConnectionId_"};
                ResponseCallControl responseCallControl = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseCallControl, "", objArr);
            case 3:
                return new ResponseCallControl();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCallControl.class) {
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
