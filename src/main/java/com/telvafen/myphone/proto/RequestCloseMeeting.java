package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestCloseMeeting extends t_2 implements RequestCloseMeetingOrBuilder {
    private static final RequestCloseMeeting DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    private int bitField0_;
    private int id_;

    static {
        DEFAULT_INSTANCE = new RequestCloseMeeting();

        t_2.m(RequestCloseMeeting.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", ""});
            case 3:
                return new RequestCloseMeeting();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCloseMeeting.class) {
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

    public static final class Builder extends C5.r_2 implements RequestCloseMeetingOrBuilder {
        public Builder(t_2 generatedMessageLite) {
            super(generatedMessageLite);
        }
    }
}
