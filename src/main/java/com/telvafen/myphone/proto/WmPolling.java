package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import enums.EnumOrdinals;

public final class WmPolling extends t_2 implements WmPollingOrBuilder {
    private static final WmPolling DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int action_;
    private int bitField0_;
    private B_2 fields_ = X_2.X;
    private int id_;
    private String name_ = "";
    private String owner_ = "";

    public static final class Builder extends r_2 implements WmPollingOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        WmPolling wmPolling = new WmPolling();
        DEFAULT_INSTANCE = wmPolling;
        t_2.m(WmPolling.class, wmPolling);
    }

    @Override
    public final Object d(int i) {
        switch (EnumOrdinals.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "owner_", "fields_", Param.class});
            case 3:
                return new WmPolling();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (WmPolling.class) {
                        parser = PARSER;
                        if (parser == null) {
                            s_2 newParser = new s_2();
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
