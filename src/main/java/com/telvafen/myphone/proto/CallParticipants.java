package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class CallParticipants extends t_2
        implements CallParticipantsOrBuilder {
    private static final CallParticipants DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int action_;
    private int bitField0_;
    private B_2 items_ = X_2.X;

    static {
        DEFAULT_INSTANCE = new CallParticipants();
        m(CallParticipants.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends r_2
            implements CallParticipantsOrBuilder {

        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", CallParticipant.class});
            case 3:
                return new CallParticipants();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser;
                if ((parser = PARSER) == null) {
                    synchronized (CallParticipants.class) {
                        if ((parser = PARSER) == null) {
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
