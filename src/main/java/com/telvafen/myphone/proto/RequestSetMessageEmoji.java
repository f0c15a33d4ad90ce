package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.StringFormatter;

public final class RequestSetMessageEmoji extends t_2 implements RequestSetMessageEmojiOrBuilder {
    private static final RequestSetMessageEmoji DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int idMessage_;
    private String msgGid_ = "";
    private String memberGid_ = "";
    private String emoji_ = "";

    static {
        RequestSetMessageEmoji requestSetMessageEmoji = new RequestSetMessageEmoji();
        DEFAULT_INSTANCE = requestSetMessageEmoji;
        t_2.m(RequestSetMessageEmoji.class, requestSetMessageEmoji);
    }

    public static void setEmoji(RequestSetMessageEmoji requestSetMessageEmoji, String emoji) {
        requestSetMessageEmoji.getClass();
        requestSetMessageEmoji.bitField0_ |= 4;
        requestSetMessageEmoji.emoji_ = emoji;
    }

    public static void setIdMessage(RequestSetMessageEmoji requestSetMessageEmoji, int idMessage) {
        requestSetMessageEmoji.bitField0_ |= 8;
        requestSetMessageEmoji.idMessage_ = idMessage;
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "memberGid_", "", "idMessage_"});
            case 3:
                return new RequestSetMessageEmoji();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetMessageEmoji.class) {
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

    public static final class Builder extends C5.r_2 implements RequestSetMessageEmojiOrBuilder {
        public Builder(t_2 invoker) {
            super(invoker);
        }
    }
}
