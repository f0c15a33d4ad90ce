package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestGetWebMeetings extends t_2 implements RequestGetWebMeetingsOrBuilder {
    private static final RequestGetWebMeetings DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;

    public static final class Builder extends C5.r_2 implements RequestGetWebMeetingsOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    static {
        RequestGetWebMeetings requestGetWebMeetings = new RequestGetWebMeetings();
        DEFAULT_INSTANCE = requestGetWebMeetings;
        t_2.m(RequestGetWebMeetings.class, requestGetWebMeetings);
    }

    @Override // C5.t_2
    public final Object d(int methodToInvoke) {
        switch (r_2.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RequestGetWebMeetings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestGetWebMeetings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            U_2 newParser = new s_2();
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
