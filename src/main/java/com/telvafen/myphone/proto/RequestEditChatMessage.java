/*
 * Defines a protobuf-lite request message with an int idMessage_, Strings msgGid_ and message_,
 * and a bitField0_ presence word. Static setters write straight into a message, setting the
 * field's bit along with the value. newBuilder creates a Builder from the default registered in
 * the static block. dynamicMethod serves the runtime its default, fresh instances, builders, the
 * schema and a parser created on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestEditChatMessage extends GeneratedMessageLite implements RequestEditChatMessageOrBuilder {
    private static final RequestEditChatMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int idMessage_;
    private String msgGid_ = "";
    private String message_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestEditChatMessageOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestEditChatMessage requestEditChatMessage = new RequestEditChatMessage();
        DEFAULT_INSTANCE = requestEditChatMessage;
        GeneratedMessageLite.registerDefaultInstance(RequestEditChatMessage.class, requestEditChatMessage);
    }

    public static void setMessage(RequestEditChatMessage requestEditChatMessage, String str) {
        // Both getClass calls throw NullPointerException on a null argument before any write, so a
        // null message text never leaves bit 4 set beside the old value.
        requestEditChatMessage.getClass();
        str.getClass();
        // Bit value 4 marks message_; setIdMessage uses bit value 1, so setting both on a fresh
        // message gives bitField0_ = 1 | 4 = 5.
        requestEditChatMessage.bitField0_ |= 4;
        requestEditChatMessage.message_ = str;
    }

    public static void setIdMessage(RequestEditChatMessage requestEditChatMessage, int i) {
        // A primitive int cannot be null, so the bit and value are written straight away with no
        // check.
        requestEditChatMessage.bitField0_ |= 1;
        requestEditChatMessage.idMessage_ = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idMessage_", "", "message_"});
            case 3:
                return new RequestEditChatMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestEditChatMessage.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
