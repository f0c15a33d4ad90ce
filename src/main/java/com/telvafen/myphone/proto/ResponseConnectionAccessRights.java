package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class ResponseConnectionAccessRights extends t_2 implements ResponseConnectionAccessRightsOrBuilder
{
    private static final ResponseConnectionAccessRights DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int connectionCapabilities_;

    public static final class Builder extends r_2 implements ResponseConnectionAccessRightsOrBuilder
    {
        public Builder(t_2 message)
        {
            super(message);
        }
    }

    static {
        ResponseConnectionAccessRights responseConnectionAccessRights = new ResponseConnectionAccessRights();
        DEFAULT_INSTANCE = responseConnectionAccessRights;
        t_2.m(ResponseConnectionAccessRights.class, responseConnectionAccessRights);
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
                Object[] objArr = {"bitField0_", "connectionCapabilities_"};
                ResponseConnectionAccessRights responseConnectionAccessRights = DEFAULT_INSTANCE;
                return new Y_2(responseConnectionAccessRights, "", objArr);
            case 3:
                return new ResponseConnectionAccessRights();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseConnectionAccessRights.class) {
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
