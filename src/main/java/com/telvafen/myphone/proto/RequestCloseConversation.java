package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestCloseConversation extends t_2 implements RequestCloseConversationOrBuilder {
    private static final RequestCloseConversation DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int closeReason_;
    private int idConversation_;
    private boolean isHandled_;

    static {
        RequestCloseConversation requestCloseConversation = new RequestCloseConversation();
        DEFAULT_INSTANCE = requestCloseConversation;
        t_2.m(RequestCloseConversation.class, requestCloseConversation);
    }

    public static void setIdConversation(RequestCloseConversation requestCloseConversation, int i) {
        requestCloseConversation.bitField0_ |= 1;
        requestCloseConversation.idConversation_ = i;
    }

    public static void setIsHandled(RequestCloseConversation requestCloseConversation, boolean z) {
        requestCloseConversation.bitField0_ |= 2;
        requestCloseConversation.isHandled_ = z;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override
    public final Object d(int i) {
        int k = r.StringFormatter.k(i);
        if (k == 0) {
            return (byte) 1;
        }
        if (k == 1) {
            return null;
        }
        if (k == 2) {
            return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "isHandled_", "closeReason_"});
        }
        if (k == 3) {
            return new RequestCloseConversation();
        }
        if (k == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (k == 5) {
            return DEFAULT_INSTANCE;
        }
        if (k != 6) {
            throw new UnsupportedOperationException();
        }
        U_2 parser = PARSER;
        if (parser == null) {
            synchronized (RequestCloseConversation.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new s_2();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public static final class Builder extends C5.r_2 implements RequestCloseConversationOrBuilder {
        public Builder(t_2 generatedMessageLite) {
            super(generatedMessageLite);
        }
    }
}
