package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;
import C5.u_2;
import C5.y_2;

import r.StringFormatter;

public final class RequestDeleteVoiceMail extends t_2 implements RequestDeleteVoiceMailOrBuilder {
    private static final RequestDeleteVoiceMail DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int id_;
    private y_2 ids_ = u_2.X;

    public static final class Builder extends r_2 implements RequestDeleteVoiceMailOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDeleteVoiceMail requestDeleteVoiceMail = new RequestDeleteVoiceMail();
        DEFAULT_INSTANCE = requestDeleteVoiceMail;
        t_2.m(RequestDeleteVoiceMail.class, requestDeleteVoiceMail);
    }

    public static void setId(RequestDeleteVoiceMail requestDeleteVoiceMail, int i) {
        requestDeleteVoiceMail.bitField0_ |= 1;
        requestDeleteVoiceMail.id_ = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "ids_"});
            case 3:
                return new RequestDeleteVoiceMail();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteVoiceMail.class) {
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
