package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestDivertCall extends t_2 implements RequestDivertCallOrBuilder {
    private static final RequestDivertCall DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private boolean isLocal_;
    private int localConnectionId_;
    private boolean vmail_;
    private String destination_ = "";

    public static final class Builder extends r_2 implements RequestDivertCallOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDivertCall requestDivertCall = new RequestDivertCall();
        DEFAULT_INSTANCE = requestDivertCall;
        t_2.m(RequestDivertCall.class, requestDivertCall);
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_", "isLocal_", "destination_", "vmail_"});
            case 3:
                return new RequestDivertCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDivertCall.class) {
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
