package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class RequestEditChatMessage extends t_2 implements RequestEditChatMessageOrBuilder {
    private static final RequestEditChatMessage DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int idMessage_;
    private String msgGid_ = "";
    private String message_ = "";

    public static final class Builder extends r_2 implements RequestEditChatMessageOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestEditChatMessage requestEditChatMessage = new RequestEditChatMessage();
        DEFAULT_INSTANCE = requestEditChatMessage;
        t_2.m(RequestEditChatMessage.class, requestEditChatMessage);
    }

    public static void setMessage(RequestEditChatMessage requestEditChatMessage, String str) {
        requestEditChatMessage.getClass();
        str.getClass();
        requestEditChatMessage.bitField0_ |= 4;
        requestEditChatMessage.message_ = str;
    }

    public static void setIdMessage(RequestEditChatMessage requestEditChatMessage, int i) {
        requestEditChatMessage.bitField0_ |= 1;
        requestEditChatMessage.idMessage_ = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idMessage_", "", "message_"});
            case 3:
                return new RequestEditChatMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestEditChatMessage.class) {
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
}
