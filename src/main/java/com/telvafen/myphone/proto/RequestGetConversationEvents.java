package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestGetConversationEvents extends t_2 implements RequestGetConversationEventsOrBuilder {
    private int bitField0_;
    private int count_;
    private int idConversation_;
    private int offset_;
    private static final RequestGetConversationEvents DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;

    static {
        RequestGetConversationEvents requestGetConversationEvents = new RequestGetConversationEvents();
        DEFAULT_INSTANCE = requestGetConversationEvents;
        t_2.m(RequestGetConversationEvents.class, requestGetConversationEvents);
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "offset_", "count_"});
            case 3:
                return new RequestGetConversationEvents();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                U_2 result = parser;
                if (parser == null) {
                    synchronized (RequestGetConversationEvents.class) {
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

    public static final class Builder extends C5.r_2 implements RequestGetConversationEventsOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }
}
