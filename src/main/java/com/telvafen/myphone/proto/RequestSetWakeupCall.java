package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestSetWakeupCall extends t_2 implements RequestSetWakeupCallOrBuilder {
    private static final RequestSetWakeupCall DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private DateTime when_;
    private String targetExtension_ = "";

    static {
        RequestSetWakeupCall requestSetWakeupCall = new RequestSetWakeupCall();
        DEFAULT_INSTANCE = requestSetWakeupCall;
        t_2.m(RequestSetWakeupCall.class, requestSetWakeupCall);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object d(int i) {
        switch (r_2.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "targetExtension_", "when_"});
            case 3:
                return new RequestSetWakeupCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetWakeupCall.class;
                    synchronized (cls) {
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

    public static final class Builder extends C5.r_2 implements RequestSetWakeupCallOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
