package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ResponseWakeupCalls extends t_2 implements ResponseWakeupCallsOrBuilder {
    private static final ResponseWakeupCalls DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 wakeupCalls_ = X_2.X;

    public static final class Builder extends r_2 implements ResponseWakeupCallsOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        Class ResponseWakeupCalls = ResponseWakeupCalls.class;
        ResponseWakeupCalls responseWakeupCalls = new ResponseWakeupCalls();
        DEFAULT_INSTANCE = responseWakeupCalls;
        t_2.m(ResponseWakeupCalls, responseWakeupCalls);
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"wakeupCalls_", WakeupCall.class};
                return new Y_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ResponseWakeupCalls();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseWakeupCalls.class) {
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
