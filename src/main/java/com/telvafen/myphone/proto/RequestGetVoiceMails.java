package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestGetVoiceMails extends t_2 implements RequestGetVoiceMailsOrBuilder {
    private static final RequestGetVoiceMails DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private Timestamp after_;
    private Timestamp before_;
    private int bitField0_;
    private int limit_;
    private boolean newOld_;
    private int offset_;
    private int startFromId_;
    private String queryString_ = "";

    public static final class Builder extends C5.r_2 implements RequestGetVoiceMailsOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    static {
        RequestGetVoiceMails requestGetVoiceMails = new RequestGetVoiceMails();
        DEFAULT_INSTANCE = requestGetVoiceMails;
        t_2.m(RequestGetVoiceMails.class, requestGetVoiceMails);
    }

    @Override // C5.t_2
    public final Object d(int methodToInvoke) {
        switch (r_2.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "after_", "before_", "offset_", "limit_", "queryString_", "newOld_", "startFromId_"});
            case 3:
                return new RequestGetVoiceMails();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestGetVoiceMails.class) {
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
