package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.StringFormatter;

public final class RequestSetOfficeHoursMode extends t_2 implements RequestSetOfficeHoursModeOrBuilder {
    private static final RequestSetOfficeHoursMode DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int currentInOutOfficeMode_;

    static {
        RequestSetOfficeHoursMode requestSetOfficeHoursMode = new RequestSetOfficeHoursMode();
        DEFAULT_INSTANCE = requestSetOfficeHoursMode;
        t_2.m(RequestSetOfficeHoursMode.class, requestSetOfficeHoursMode);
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "currentInOutOfficeMode_"});
            case 3:
                return new RequestSetOfficeHoursMode();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetOfficeHoursMode.class) {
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

    public static final class Builder extends C5.r_2 implements RequestSetOfficeHoursModeOrBuilder {
        public Builder(t_2 invoker) {
            super(invoker);
        }
    }
}
