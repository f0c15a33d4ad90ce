package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class IVRInfo extends t_2 implements IVRInfoOrBuilder {
    private static final IVRInfo DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int action_;
    private int bitField0_;
    private int id_;
    private String name_ = "";
    private String number_ = "";
    private LocalConnections waitingCalls_;

    public static final class Builder extends C5.r_2 implements IVRInfoOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        IVRInfo defaultInstance = new IVRInfo();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(IVRInfo.class, defaultInstance);
    }

    @Override
    public Object d(int i) {
        U_2 parser;
        switch (StringFormatter.format(i)) {
            case 3:
                return new IVRInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "number_", "waitingCalls_"});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (IVRInfo.class) {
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
