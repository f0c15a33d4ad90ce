package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestGetChatTemplates extends t_2 implements RequestGetChatTemplatesOrBuilder {
    private int bitField0_;
    private int idCategory_;
    private int idLanguage_;
    private static final RequestGetChatTemplates DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;

    static {
        RequestGetChatTemplates requestGetChatTemplates = new RequestGetChatTemplates();
        DEFAULT_INSTANCE = requestGetChatTemplates;
        t_2.m(RequestGetChatTemplates.class, requestGetChatTemplates);
    }

    // Answers the message runtime's requests, selected by the operation index.
    @Override
    public final Object d(int method) {
        switch (r_2.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idCategory_", "idLanguage_"});
            case 3:
                return new RequestGetChatTemplates();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                U_2 result = parser;
                if (parser == null) {
                    synchronized (RequestGetChatTemplates.class) {
                        U_2 current = PARSER;
                        result = current;
                        if (current == null) {
                            U_2 newParser = new s_2();
                            PARSER = newParser;
                            result = newParser;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends C5.r_2 implements RequestGetChatTemplatesOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }
}
