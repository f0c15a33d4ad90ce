/*
 * Carries one conversation id and its presence bit as a lite protobuf message. setIdConversation
 * writes the id and the bit straight into a given instance, and newBuilder starts a builder from
 * the shared default. The runtime reaches layout, construction and parsing through dynamicMethod.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestAgentTakesOverChat extends GeneratedMessageLite implements RequestAgentTakesOverChatOrBuilder {
    private static final RequestAgentTakesOverChat DEFAULT_INSTANCE = new RequestAgentTakesOverChat();
    private int idConversation_;
    /**
     * Bit 1 records that idConversation_ has been set.
     */
    private int bitField0_;
    private static volatile Parser PARSER;

    // register the shared default instance
    static {
        GeneratedMessageLite.registerDefaultInstance(RequestAgentTakesOverChat.class, DEFAULT_INSTANCE);
    }

    /**
     * Writes straight into the passed message rather than going through a builder, so the caller
     * must pass an instance it owns and not the shared default; a null chat throws
     * NullPointerException.
     */
    public static void setIdConversation(RequestAgentTakesOverChat chat, int value) {
        chat.bitField0_ |= 1;
        chat.idConversation_ = value;
    }

    public static Builder newBuilder() {
        // The cast depends on dynamicMethod returning this class's Builder for the builder
        // request.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * StringFormatter.k maps the runtime's operation code to a case number; any number without a
     * case throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int methodId) {
        switch (StringFormatter.k(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "idConversation_"
                        });
            case 3:
                return new RequestAgentTakesOverChat();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily create the shared parser
                Parser parser = PARSER;
                // The re-check under the lock ensures that a parser created by another thread in
                // the meantime is reused.
                if (parser == null) {
                    synchronized (RequestAgentTakesOverChat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Wraps the given instance and inherits all of its setters.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestAgentTakesOverChatOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }
}
