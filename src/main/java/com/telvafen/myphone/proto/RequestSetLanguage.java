package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.StringFormatter;

public final class RequestSetLanguage extends t_2 implements RequestSetLanguageOrBuilder {
    private static final RequestSetLanguage DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private String language_ = "";

    static {
        RequestSetLanguage requestSetLanguage = new RequestSetLanguage();
        DEFAULT_INSTANCE = requestSetLanguage;
        t_2.m(RequestSetLanguage.class, requestSetLanguage);
    }

    @Override
    public final Object d(int method) {
        // Answers the message runtime's requests by kind.
        switch (StringFormatter.forNumber(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "language_"});
            case 3:
                return new RequestSetLanguage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetLanguage.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new s_2();
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends C5.r_2 implements RequestSetLanguageOrBuilder {
        public Builder(t_2 invoker) {
            super(invoker);
        }
    }
}
