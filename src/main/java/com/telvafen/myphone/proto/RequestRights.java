package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestRights extends t_2 implements RequestRightsOrBuilder {
    private static final RequestRights DEFAULT_INSTANCE;
    private int bitField0_;
    private String dN_ = "";

    static {
        RequestRights defaultInstance = new RequestRights();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(RequestRights.class, defaultInstance);
    }

    @Override
    public final Object d(int i) {
        U_2 parser;
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", ""});
            case 3:
                return new RequestRights();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestRights.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new s_2();
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile U_2 PARSER;

    public static final class Builder extends C5.r_2 implements RequestRightsOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
