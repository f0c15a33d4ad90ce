package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestCheckIpBlocked extends t_2 implements RequestCheckIpBlockedOrBuilder {
    private static final RequestCheckIpBlocked DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    private int bitField0_;
    private String ipAddress_ = "";

    static {
        DEFAULT_INSTANCE = new RequestCheckIpBlocked();

        t_2.m(RequestCheckIpBlocked.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "ipAddress_"});
            case 3:
                return new RequestCheckIpBlocked();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCheckIpBlocked.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends C5.r_2 implements RequestCheckIpBlockedOrBuilder {
        public Builder(t_2 generatedMessageLite) {
            super(generatedMessageLite);
        }
    }
}
