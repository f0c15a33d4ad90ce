package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import enums.EnumOrdinals;

public final class WebRTCTransferCall extends t_2 implements WebRTCTransferCallOrBuilder {
    private static final WebRTCTransferCall DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int id_;
    private String destination_ = "";
    private int toCallId_;

    public static final class Builder extends r_2 implements WebRTCTransferCallOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        WebRTCTransferCall webRTCTransferCall = new WebRTCTransferCall();
        DEFAULT_INSTANCE = webRTCTransferCall;
        t_2.m(WebRTCTransferCall.class, webRTCTransferCall);
    }

    @Override
    public final Object d(int i) {
        switch (EnumOrdinals.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new WebRTCTransferCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (WebRTCTransferCall.class) {
                        parser = PARSER;
                        if (parser == null) {
                            s_2 newParser = new s_2();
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
