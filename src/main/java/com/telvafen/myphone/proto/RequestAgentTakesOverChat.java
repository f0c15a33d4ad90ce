package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestAgentTakesOverChat extends t_2 implements RequestAgentTakesOverChatOrBuilder {
    private static final RequestAgentTakesOverChat DEFAULT_INSTANCE = new RequestAgentTakesOverChat();
    private int idConversation_;
    private int bitField0_;
    private static volatile U_2 PARSER;

    // register the shared default instance
    static {
        t_2.m(RequestAgentTakesOverChat.class, DEFAULT_INSTANCE);
    }

    public static void setIdConversation(RequestAgentTakesOverChat chat, int value) {
        chat.bitField0_ |= 1;
        chat.idConversation_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override
    public final Object d(int methodId) {
        switch (r_2.k(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "idConversation_"
                        });
            case 3:
                return new RequestAgentTakesOverChat();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily create the shared parser
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestAgentTakesOverChat.class) {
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

    public static final class Builder extends C5.r_2 implements RequestAgentTakesOverChatOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }
}
