package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class UserSettings extends t_2 implements UserSettingsOrBuilder {
    private static final UserSettings DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 chatBlockedUsers_ = X_2.X;

    public static final class Builder extends r_2 implements UserSettingsOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        Class UserSettings = UserSettings.class;
        UserSettings userSettings = new UserSettings();
        DEFAULT_INSTANCE = userSettings;
        t_2.m(UserSettings, userSettings);
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"chatBlockedUsers_"};
                return new Y_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new UserSettings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (UserSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
