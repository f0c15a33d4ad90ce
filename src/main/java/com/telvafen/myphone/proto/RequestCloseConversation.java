/*
 * Holds a protobuf-lite message for closing a conversation, with a conversation id, a handled flag
 * and a close reason. Static setters exist for the id and the flag, and each one ORs its presence
 * bit into bitField0_. dynamicMethod uses an if-chain to give the runtime the field table, new
 * instances, a Builder, the default instance and a parser created once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCloseConversation extends GeneratedMessageLite implements RequestCloseConversationOrBuilder {
    private static final RequestCloseConversation DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 1 marks idConversation_ and bit 2 marks isHandled_. Setting both gives 3, and no setter
     * here touches closeReason_.
     */
    private int bitField0_;
    private int closeReason_;
    private int idConversation_;
    private boolean isHandled_;

    static {
        RequestCloseConversation requestCloseConversation = new RequestCloseConversation();
        DEFAULT_INSTANCE = requestCloseConversation;
        GeneratedMessageLite.registerDefaultInstance(RequestCloseConversation.class, requestCloseConversation);
    }

    public static void setIdConversation(RequestCloseConversation requestCloseConversation, int i) {
        // A null message fails with NullPointerException at this field access.
        requestCloseConversation.bitField0_ |= 1;
        requestCloseConversation.idConversation_ = i;
    }

    public static void setIsHandled(RequestCloseConversation requestCloseConversation, boolean z) {
        requestCloseConversation.bitField0_ |= 2;
        requestCloseConversation.isHandled_ = z;
    }

    public static Builder newBuilder() {
        // The cast holds because the Builder branch of dynamicMethod builds this class's own
        // Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The value is computed once and then tested in turn. Any value other than 0 to 6 throws
        // UnsupportedOperationException.
        int k = StringFormatter.k(i);
        if (k == 0) {
            return (byte) 1;
        }
        if (k == 1) {
            return null;
        }
        if (k == 2) {
            // The runtime finds fields by these names, in this order after bitField0_. Note that
            // closeReason_ is listed last even though it is declared first.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "isHandled_", "closeReason_"});
        }
        if (k == 3) {
            return new RequestCloseConversation();
        }
        if (k == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (k == 5) {
            return DEFAULT_INSTANCE;
        }
        if (k != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked locking: the volatile is read, the lock is taken only when it is null,
        // and it is read again inside the lock so a single parser is stored.
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (RequestCloseConversation.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCloseConversationOrBuilder {
        public Builder(GeneratedMessageLite generatedMessageLite) {
            super(generatedMessageLite);
        }
    }
}
