package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestSendChatMessage extends t_2 implements RequestSendChatMessageOrBuilder {
    private static final RequestSendChatMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String message_ = "";
    private B_2 recipients_ = X_2.X;
    private String sipFrom_ = "";

    static {
        RequestSendChatMessage defaultInstance = new RequestSendChatMessage();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(RequestSendChatMessage.class, defaultInstance);
    }

    @Override
    public final Object d(int i) {
        U_2 parser;
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "message_", "recipients_", ChatRecipient.class, ""});
            case 3:
                return new RequestSendChatMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestSendChatMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new s_2();
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
    private static volatile U_2 PARSER;

    public static final class Builder extends C5.r_2 implements RequestSendChatMessageOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
