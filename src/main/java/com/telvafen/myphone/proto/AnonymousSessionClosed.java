/*
 * Protobuf lite message with a conversation id and a close-reason enum. The runtime reads and
 * writes its private fields through the table that dynamicMethod returns. Builders and the parser
 * start from the default instance registered at class load.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class AnonymousSessionClosed extends GeneratedMessageLite implements AnonymousSessionClosedOrBuilder {
    private static final AnonymousSessionClosed DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int closeReason_;
    private int idConversation_;

    public static final class Builder extends GeneratedMessageLite.Builder implements AnonymousSessionClosedOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    public static AnonymousSessionClosed getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getConId() {
        return this.idConversation_;
    }

    public final ExternalChatCloseReason getCloseReason() {
        ExternalChatCloseReason forNumber = ExternalChatCloseReason.fromValue(this.closeReason_);
        // A stored number that fromValue does not know yields ECCR_LogoutByAnonymous instead of
        // null, so this getter never returns null.
        return forNumber == null ? ExternalChatCloseReason.ECCR_LogoutByAnonymous : forNumber;
    }

    // Answers the runtime's per-operation requests (info, instances, builder, parser)
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime binds these names to the private fields, so they must match the
                // declarations; the verifier lets it check close-reason numbers against the enum
                // while parsing.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "closeReason_", ExternalChatCloseReason.ExternalChatCloseReasonVerifier.INSTANCE});
            case 3:
                return new AnonymousSessionClosed();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser cached = PARSER;
                Parser parser = cached;
                // Double-checked locking: the volatile PARSER is read once without the lock, and
                // only a caller that still finds it null under the class lock builds one, so
                // concurrent first calls share a single parser.
                if (parser == null) {
                    synchronized (AnonymousSessionClosed.class) {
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

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists and is registered before any
        // dynamicMethod case returns it.
        AnonymousSessionClosed anonymousSessionClosed = new AnonymousSessionClosed();
        DEFAULT_INSTANCE = anonymousSessionClosed;
        GeneratedMessageLite.registerDefaultInstance(AnonymousSessionClosed.class, anonymousSessionClosed);
    }
}
