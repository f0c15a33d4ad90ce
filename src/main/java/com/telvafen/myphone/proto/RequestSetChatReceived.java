package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.a_2;
import C5.b_2;
import C5.s_2;
import C5.t_2;
import C5.u_2;
import C5.y_2;

import java.util.Collection;

import enums.StringFormatter;

public final class RequestSetChatReceived extends t_2 implements RequestSetChatReceivedOrBuilder {
    private static final RequestSetChatReceived DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private y_2 items_ = u_2.X;

    static {
        RequestSetChatReceived requestSetChatReceived = new RequestSetChatReceived();
        DEFAULT_INSTANCE = requestSetChatReceived;
        t_2.m(RequestSetChatReceived.class, requestSetChatReceived);
    }

    public static void addAllItems(RequestSetChatReceived requestSetChatReceived, Collection collection) {
        y_2 items = requestSetChatReceived.items_;
        // Copy the list before adding if it is still the shared immutable one.
        if (!((b_2) items).i) {
            requestSetChatReceived.items_ = t_2.j(items);
        }
        a_2.a(collection, requestSetChatReceived.items_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override
    public final Object d(int method) {
        // Answers the message runtime's requests by kind.
        switch (StringFormatter.forNumber(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"items_"});
            case 3:
                return new RequestSetChatReceived();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetChatReceived.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new s_2();
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends C5.r_2 implements RequestSetChatReceivedOrBuilder {
        public Builder(t_2 invoker) {
            super(invoker);
        }
    }
}
