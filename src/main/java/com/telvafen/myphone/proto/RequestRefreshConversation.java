/*
 * Holds a protobuf lite request with one int conversation id, zero by default, and a bit field of
 * presence flags. Loading the class creates and registers the single default instance. By case,
 * dynamicMethod then returns the initialized flag, field table, new instances, builders, that
 * default instance, or a parser created once and reused.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestRefreshConversation extends GeneratedMessageLite implements RequestRefreshConversationOrBuilder {
    private static final RequestRefreshConversation DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Defaults to zero, so a fresh or default message reports zero until a value is written.
     */
    private int idConversation_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestRefreshConversationOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestRefreshConversation requestRefreshConversation = new RequestRefreshConversation();
        DEFAULT_INSTANCE = requestRefreshConversation;
        // This must run before any dynamicMethod call uses DEFAULT_INSTANCE, and the static block
        // ensures that on class load.
        GeneratedMessageLite.registerDefaultInstance(RequestRefreshConversation.class, requestRefreshConversation);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_"});
            case 3:
                return new RequestRefreshConversation();
            case 4:
                // Each call makes a new Builder started from the default instance.
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestRefreshConversation.class) {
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
}
