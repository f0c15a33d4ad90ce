package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestDeleteWakeupCall extends t_2 implements RequestDeleteWakeupCallOrBuilder {
    private static final RequestDeleteWakeupCall DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private String targetExtension_ = "";

    public static final class Builder extends r_2 implements RequestDeleteWakeupCallOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDeleteWakeupCall requestDeleteWakeupCall = new RequestDeleteWakeupCall();
        DEFAULT_INSTANCE = requestDeleteWakeupCall;
        t_2.m(RequestDeleteWakeupCall.class, requestDeleteWakeupCall);
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "targetExtension_"});
            case 3:
                return new RequestDeleteWakeupCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteWakeupCall.class) {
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
