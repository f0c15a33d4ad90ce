/*
 * Holds one chat-message send request as a protobuf-lite message: a conversation id, the message
 * text, a reply id and a replyOnMsgGid_ string, with bitField0_ recording which fields were set.
 * The static setters each write one field and its presence bit. newBuilder hands out builders made
 * from the shared default instance. dynamicMethod answers the protobuf runtime's requests by kind,
 * including a parser it creates lazily. The static block must create and register the default
 * instance before any builder or parser can be made from it.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSendChatMessageToConversation extends GeneratedMessageLite implements RequestSendChatMessageToConversationOrBuilder {
    private static final RequestSendChatMessageToConversation DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 1 for idConversation_, 2 for message_ and 4 for replyOnIdMessage_; setting
     * the id and then the text leaves 1 | 2 = 3.
     */
    private int bitField0_;
    private int idConversation_;
    private int replyOnIdMessage_;
    /**
     * String fields start empty rather than null, so an unset field reads as an empty string.
     */
    private String message_ = "";
    private String replyOnMsgGid_ = "";

    static {
        // Creates the single default instance and registers it with GeneratedMessageLite so the
        // runtime can look it up by class.
        RequestSendChatMessageToConversation requestSendChatMessageToConversation = new RequestSendChatMessageToConversation();
        DEFAULT_INSTANCE = requestSendChatMessageToConversation;
        GeneratedMessageLite.registerDefaultInstance(RequestSendChatMessageToConversation.class, requestSendChatMessageToConversation);
    }

    public static void setIdConversation(RequestSendChatMessageToConversation requestSendChatMessageToConversation, int idConversation) {
        requestSendChatMessageToConversation.bitField0_ |= 1;
        requestSendChatMessageToConversation.idConversation_ = idConversation;
    }

    public static void setMessage(RequestSendChatMessageToConversation requestSendChatMessageToConversation, String message) {
        requestSendChatMessageToConversation.getClass();
        // Throws NullPointerException on a null message before the bit or the field changes, so a
        // failed call leaves the object as it was.
        message.getClass();
        requestSendChatMessageToConversation.bitField0_ |= 2;
        requestSendChatMessageToConversation.message_ = message;
    }

    public static void setReplyOnIdMessage(RequestSendChatMessageToConversation requestSendChatMessageToConversation, int replyOnIdMessage) {
        requestSendChatMessageToConversation.bitField0_ |= 4;
        requestSendChatMessageToConversation.replyOnIdMessage_ = replyOnIdMessage;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Answers the message runtime's requests by kind.
        switch (StringFormatter.forNumber(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names the backing fields, in this order, that the runtime reflects on for the
                // message layout.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "message_", "replyOnIdMessage_", "replyOnMsgGid_"});
            case 3:
                return new RequestSendChatMessageToConversation();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: once set, the volatile PARSER is read without locking,
                // and the second read under the class lock keeps two threads from each creating a
                // parser.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSendChatMessageToConversation.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Adds no members of its own and relies on GeneratedMessageLite.Builder; dynamicMethod creates
     * it around DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSendChatMessageToConversationOrBuilder {
        public Builder(GeneratedMessageLite invoker) {
            super(invoker);
        }
    }
}
