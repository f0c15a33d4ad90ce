package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestDisconnectAnonymous extends t_2 implements RequestDisconnectAnonymousOrBuilder {
    private static final RequestDisconnectAnonymous DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private boolean isHandled_;
    private String sessionId_ = "";

    public static final class Builder extends r_2 implements RequestDisconnectAnonymousOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDisconnectAnonymous requestDisconnectAnonymous = new RequestDisconnectAnonymous();
        DEFAULT_INSTANCE = requestDisconnectAnonymous;
        t_2.m(RequestDisconnectAnonymous.class, requestDisconnectAnonymous);
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "sessionId_", "isHandled_"});
            case 3:
                return new RequestDisconnectAnonymous();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDisconnectAnonymous.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new s_2();
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
