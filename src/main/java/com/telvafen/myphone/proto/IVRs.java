package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class IVRs extends t_2 implements IVRsOrBuilder {
    private static final IVRs DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int action_;
    private int bitField0_;
    private B_2 items_ = X_2.X;

    public static final class Builder extends C5.r_2 implements IVRsOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        IVRs defaultInstance = new IVRs();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(IVRs.class, defaultInstance);
    }

    @Override
    public Object d(int i) {
        U_2 parser;
        switch (StringFormatter.format(i)) {
            case 3:
                return new IVRs();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", IVRInfo.class});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (IVRs.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                            return parser;
                        }
                        return parser;
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
