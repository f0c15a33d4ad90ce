package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestWelcomeEmail extends t_2 implements RequestWelcomeEmailOrBuilder {
    private static final RequestWelcomeEmail DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;

    static {
        RequestWelcomeEmail requestWelcomeEmail = new RequestWelcomeEmail();
        DEFAULT_INSTANCE = requestWelcomeEmail;
        t_2.m(RequestWelcomeEmail.class, requestWelcomeEmail);
    }

    public static RequestWelcomeEmail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Returns message info, new instances, the builder or the parser, selected by operation index.
    @Override
    public final Object d(int methodToInvoke) {
        Object newMessageInfo;
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                newMessageInfo = new Y_2(DEFAULT_INSTANCE, "", null);
                break;
            case 3:
                return new RequestWelcomeEmail();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (RequestWelcomeEmail.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new s_2();
                            PARSER = suppliouParser;
                        }
                    }
                }
                return suppliouParser;
            default:
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public static final class Builder extends C5.r_2 implements RequestWelcomeEmailOrBuilder {
        public Builder(t_2 destructorCallback) {
            super(destructorCallback);
        }
    }
}
