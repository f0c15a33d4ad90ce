package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import enums.EnumOrdinals;

public final class WmBridgeParameters extends t_2 implements WmBridgeParametersOrBuilder {
    private static final WmBridgeParameters DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 parameters_ = X_2.X;

    public static final class Builder extends r_2 implements WmBridgeParametersOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        WmBridgeParameters wmBridgeParameters = new WmBridgeParameters();
        DEFAULT_INSTANCE = wmBridgeParameters;
        t_2.m(WmBridgeParameters.class, wmBridgeParameters);
    }

    @Override
    public final Object d(int i) {
        switch (EnumOrdinals.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"parameters_", Param.class});
            case 3:
                return new WmBridgeParameters();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (WmBridgeParameters.class) {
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
