package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class ResponseCallControl extends t_2 implements ResponseCallControlOrBuilder
{
    private static final ResponseCallControl DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    private int bitField0_;
    private int localConnectionId_;
    private boolean success_;
    private String message_ = "";

    public static final class Builder extends r_2 implements ResponseCallControlOrBuilder
    {
        public Builder(t_2 message)
        {
            super(message);
        }
    }

    static {
        ResponseCallControl responseCallControl = new ResponseCallControl();
        DEFAULT_INSTANCE = responseCallControl;
        t_2.m(ResponseCallControl.class, responseCallControl);
    }

    // Dispatches the message runtime's operations (field info, new instance, builder, parser)
    @Override
    public final Object d(int method)
    {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"bitField0_", "success_", "message_", "localConnectionId_"};
                ResponseCallControl responseCallControl = DEFAULT_INSTANCE;
                return new Y_2(responseCallControl, "", objArr);
            case 3:
                return new ResponseCallControl();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCallControl.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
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
