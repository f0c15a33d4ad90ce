package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.r_2;

public final class RequestRecordCall extends t_2 implements RequestRecordCallOrBuilder {
    private static final RequestRecordCall DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private String folder_ = "";
    private boolean isLocal_;
    private int localConnectionId_;

    public static final class Builder extends C5.r_2 implements RequestRecordCallOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    static {
        RequestRecordCall requestRecordCall = new RequestRecordCall();
        DEFAULT_INSTANCE = requestRecordCall;
        t_2.m(RequestRecordCall.class, requestRecordCall);
    }

    @Override
    public final Object d(int i) {
        switch (r_2.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_", "isLocal_", "folder_"});
            case 3:
                return new RequestRecordCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestRecordCall.class) {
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
}
