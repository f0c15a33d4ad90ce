package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class WakeupCall extends t_2 implements WakeupCallOrBuilder {
    private static final WakeupCall DEFAULT_INSTANCE = new WakeupCall();
    private static volatile U_2 PARSER;
    private int bitField0_;
    private String extensionNumber_ = "";
    private DateTime when_;
    private String status_ = "";

    static {
        t_2.m(WakeupCall.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends C5.r_2 implements WakeupCallOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.getMethodToInvoke(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "extensionNumber_", "when_", "status_"});
            case 3:
                return new WakeupCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (WakeupCall.class) {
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
