package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class RequestConnectionAccessRights extends t_2 implements RequestConnectionAccessRightsOrBuilder {
    private static final RequestConnectionAccessRights DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    private int bitField0_;
    private int localConnectionId_;

    public static final class Builder extends C5.r_2 implements RequestConnectionAccessRightsOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_"});
            case 3:
                return new RequestConnectionAccessRights();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestConnectionAccessRights.class) {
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

    static {
        RequestConnectionAccessRights requestConnectionAccessRights = new RequestConnectionAccessRights();
        DEFAULT_INSTANCE = requestConnectionAccessRights;
        t_2.m(RequestConnectionAccessRights.class, requestConnectionAccessRights);
    }
}
