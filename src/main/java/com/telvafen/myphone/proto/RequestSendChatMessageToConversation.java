package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.StringFormatter;

public final class RequestSendChatMessageToConversation extends t_2 implements RequestSendChatMessageToConversationOrBuilder {
    private static final RequestSendChatMessageToConversation DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int idConversation_;
    private int replyOnIdMessage_;
    private String message_ = "";
    private String replyOnMsgGid_ = "";

    static {
        RequestSendChatMessageToConversation requestSendChatMessageToConversation = new RequestSendChatMessageToConversation();
        DEFAULT_INSTANCE = requestSendChatMessageToConversation;
        t_2.m(RequestSendChatMessageToConversation.class, requestSendChatMessageToConversation);
    }

    public static void setIdConversation(RequestSendChatMessageToConversation requestSendChatMessageToConversation, int idConversation) {
        requestSendChatMessageToConversation.bitField0_ |= 1;
        requestSendChatMessageToConversation.idConversation_ = idConversation;
    }

    public static void setMessage(RequestSendChatMessageToConversation requestSendChatMessageToConversation, String message) {
        requestSendChatMessageToConversation.getClass();
        message.getClass();
        requestSendChatMessageToConversation.bitField0_ |= 2;
        requestSendChatMessageToConversation.message_ = message;
    }

    public static void setReplyOnIdMessage(RequestSendChatMessageToConversation requestSendChatMessageToConversation, int replyOnIdMessage) {
        requestSendChatMessageToConversation.bitField0_ |= 4;
        requestSendChatMessageToConversation.replyOnIdMessage_ = replyOnIdMessage;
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "message_", "replyOnIdMessage_", "replyOnMsgGid_"});
            case 3:
                return new RequestSendChatMessageToConversation();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSendChatMessageToConversation.class) {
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

    public static final class Builder extends C5.r_2 implements RequestSendChatMessageToConversationOrBuilder {
        public Builder(t_2 invoker) {
            super(invoker);
        }
    }
}
