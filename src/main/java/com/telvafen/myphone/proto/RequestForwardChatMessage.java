/*
 * Holds a request to forward one chat message, by integer id, into a conversation, also by integer
 * id, as a protobuf lite message. The static setters store a value and mark it present in
 * bitField0_. The Builder calls them only after copyOnWrite, so building never alters the shared
 * default instance. dynamicMethod serves the runtime with new instances, builders, the default
 * instance and a lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestForwardChatMessage extends GeneratedMessageLite implements RequestForwardChatMessageOrBuilder {
    /**
     * srcIdMessage sets bit 1 and dstIdConversation sets bit 2, so setting both gives 3.
     */
    private int bitField0_;
    private int dstIdConversation_;
    private int srcIdMessage_;
    private static final RequestForwardChatMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RequestForwardChatMessage requestForwardChatMessage = new RequestForwardChatMessage();
        DEFAULT_INSTANCE = requestForwardChatMessage;
        GeneratedMessageLite.registerDefaultInstance(RequestForwardChatMessage.class, requestForwardChatMessage);
    }

    /**
     * Writes straight into the given instance with no copy, so callers must pass an instance they
     * own, as the Builder does.
     */
    public static void setDstIdConversation(RequestForwardChatMessage requestForwardChatMessage, int dstIdConversation) {
        requestForwardChatMessage.bitField0_ |= 2;
        requestForwardChatMessage.dstIdConversation_ = dstIdConversation;
    }

    public static void setSrcIdMessage(RequestForwardChatMessage requestForwardChatMessage, int srcIdMessage) {
        requestForwardChatMessage.bitField0_ |= 1;
        requestForwardChatMessage.srcIdMessage_ = srcIdMessage;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the message runtime's requests, selected by the operation index.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists field names for the runtime, presence bits first. They must match the
                // declared field names.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "srcIdMessage_", "dstIdConversation_"});
            case 3:
                return new RequestForwardChatMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // result carries whichever parser was found or created out of the locked block, so
                // each caller gets the single shared parser.
                Parser result = parser;
                if (parser == null) {
                    synchronized (RequestForwardChatMessage.class) {
                        Parser current = PARSER;
                        result = current;
                        if (current == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestForwardChatMessageOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        /** The message to forward (srcIdMessage). */
        public final Builder setMessageId(int value) {
            // Copies the builder's message first if it is still shared, so already-built messages
            // and the default instance stay unchanged.
            copyOnWrite();
            RequestForwardChatMessage.setSrcIdMessage((RequestForwardChatMessage) instance, value);
            return this;
        }

        /** The conversation it is forwarded to (dstIdConversation). */
        public final Builder setConversationId(int value) {
            copyOnWrite();
            RequestForwardChatMessage.setDstIdConversation((RequestForwardChatMessage) instance, value);
            return this;
        }
    }
}
