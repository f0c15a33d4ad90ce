package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestSendChatFile extends t_2 implements RequestSendChatFileOrBuilder {
    private static final RequestSendChatFile DEFAULT_INSTANCE;
    private int bitField0_;
    private int idConversation_;
    private int idSender_;
    private String message_ = "";
    private String msgGid_ = "";
    private String name_ = "";
    private String party_ = "";
    private int replyOnIdMessage_;
    private String replyOnMsgGid_ = "";

    static {
        RequestSendChatFile defaultInstance = new RequestSendChatFile();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(RequestSendChatFile.class, defaultInstance);
    }

    public static void setIdConversation(RequestSendChatFile file, int idConversation) {
        file.bitField0_ |= 4;
        file.idConversation_ = idConversation;
    }

    public static void setMessage(RequestSendChatFile file, String message) {
        file.bitField0_ |= 0x10;
        file.message_ = message;
    }

    public static void setName(RequestSendChatFile file, String name) {
        name.getClass();
        file.bitField0_ |= 1;
        file.name_ = name;
    }

    public static void setReplyOnIdMessage(RequestSendChatFile file, int replyOnIdMessage) {
        file.bitField0_ |= 0x20;
        file.replyOnIdMessage_ = replyOnIdMessage;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "name_", "party_", "idConversation_", "idSender_", "message_", "replyOnIdMessage_", "replyOnMsgGid_", ""});
            case 3:
                return new RequestSendChatFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestSendChatFile.class) {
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

    public static final class Builder extends C5.r_2 implements RequestSendChatFileOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
