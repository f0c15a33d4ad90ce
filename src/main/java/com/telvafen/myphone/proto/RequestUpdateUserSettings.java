package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestUpdateUserSettings extends t_2 implements RequestUpdateUserSettingsOrBuilder {
    private static final RequestUpdateUserSettings DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private UserSettings settings_;

    static {
        RequestUpdateUserSettings requestUpdateUserSettings = new RequestUpdateUserSettings();
        DEFAULT_INSTANCE = requestUpdateUserSettings;
        t_2.m(RequestUpdateUserSettings.class, requestUpdateUserSettings);
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "settings_"});
            case 3:
                return new RequestUpdateUserSettings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestUpdateUserSettings.class) {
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

    public static final class Builder extends C5.r_2 implements RequestUpdateUserSettingsOrBuilder {
        public Builder(t_2 requestUpdateUserSettings) {
            super(requestUpdateUserSettings);
        }
    }
}
