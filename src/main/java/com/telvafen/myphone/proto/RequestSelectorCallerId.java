package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.b_2;
import C5.s_2;
import C5.t_2;

import java.util.List;

import util.StringFormatter;

public final class RequestSelectorCallerId extends t_2 implements RequestSelectorCallerIdOrBuilder {
    private static final RequestSelectorCallerId DEFAULT_INSTANCE;
    private B_2 didNumbers_ = X_2.X;

    static {
        RequestSelectorCallerId defaultInstance = new RequestSelectorCallerId();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(RequestSelectorCallerId.class, defaultInstance);
    }

    public static void addDidNumbers(RequestSelectorCallerId callerId, String didNumber) {
        B_2 didNumbers = callerId.didNumbers_;
        // the shared list is copied before it is changed for the first time
        if (!((b_2) didNumbers).i) {
            callerId.didNumbers_ = t_2.k(didNumbers);
        }
        callerId.didNumbers_.add(didNumber);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override
    public final Object d(int i) {
        U_2 parser;
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"didNumbers_"});
            case 3:
                return new RequestSelectorCallerId();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestSelectorCallerId.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new s_2();
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final List getDidNumbersList() {
        return didNumbers_;
    }

    private static volatile U_2 PARSER;

    public static final class Builder extends C5.r_2 implements RequestSelectorCallerIdOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
