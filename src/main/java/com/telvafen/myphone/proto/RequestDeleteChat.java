package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.b_2;
import C5.s_2;
import C5.t_2;
import C5.u_2;
import C5.y_2;

import app.call4.StringFormatter;

public final class RequestDeleteChat extends t_2 implements RequestDeleteChatOrBuilder {
    private static final RequestDeleteChat DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    private y_2 conversationIds_;
    private B_2 items_;

    public static final class Builder extends C5.r_2 implements RequestDeleteChatOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    // Copies the list first when it is no longer mutable.
    public static void addConversationIds(RequestDeleteChat requestDeleteChat, int i) {
        y_2 callAction = requestDeleteChat.conversationIds_;
        if (!((b_2) callAction).i) {
            requestDeleteChat.conversationIds_ = t_2.j(callAction);
        }
        ((u_2) requestDeleteChat.conversationIds_).d(i);
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"items_", "conversationIds_"});
            case 3:
                return new RequestDeleteChat();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteChat.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new s_2();
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RequestDeleteChat requestDeleteChat = new RequestDeleteChat();
        DEFAULT_INSTANCE = requestDeleteChat;
        t_2.m(RequestDeleteChat.class, requestDeleteChat);
    }

    public RequestDeleteChat() {
        X_2 labelKeys = X_2.X;
        this.items_ = labelKeys;
        this.conversationIds_ = u_2.X;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }
}
