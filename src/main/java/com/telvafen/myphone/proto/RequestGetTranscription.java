package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestGetTranscription extends t_2 implements RequestGetTranscriptionOrBuilder {
    private static final RequestGetTranscription DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int id_;

    public static final class Builder extends C5.r_2 implements RequestGetTranscriptionOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    static {
        RequestGetTranscription requestGetTranscription = new RequestGetTranscription();
        DEFAULT_INSTANCE = requestGetTranscription;
        t_2.m(RequestGetTranscription.class, requestGetTranscription);
    }

    public static void setId(RequestGetTranscription instance, int value) {
        instance.bitField0_ |= 1;
        instance.id_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override // C5.t_2
    public final Object d(int methodToInvoke) {
        switch (r_2.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", ""});
            case 3:
                return new RequestGetTranscription();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestGetTranscription.class) {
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
