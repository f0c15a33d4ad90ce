package com.telvafen.myphone.proto;

import protolite.DefaultParser;
import protolite.MessageInfo;
import protolite.ProtoBuilder;
import protolite.ProtoMessage;
import protolite.ProtoParser;

import text.StringFormatter;

public final class AnonymousSessionClosed extends ProtoMessage implements AnonymousSessionClosedOrBuilder {
    private static final AnonymousSessionClosed DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0_;
    private int closeReason_;
    private int idConversation_;

    public static final class Builder extends ProtoBuilder implements AnonymousSessionClosedOrBuilder {
        public Builder(ProtoMessage message) {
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
        ExternalChatCloseReason forNumber = ExternalChatCloseReason.forNumber(this.closeReason_);
        return forNumber == null ? ExternalChatCloseReason.ECCR_LogoutByAnonymous : forNumber;
    }

    // Answers the runtime's per-operation requests (info, instances, builder, parser)
    @Override
    public final Object invokeMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "closeReason_", ExternalChatCloseReason.ExternalChatCloseReasonVerifier.instance});
            case 3:
                return new AnonymousSessionClosed();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser cached = PARSER;
                ProtoParser parser = cached;
                if (parser == null) {
                    synchronized (AnonymousSessionClosed.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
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
        AnonymousSessionClosed anonymousSessionClosed = new AnonymousSessionClosed();
        DEFAULT_INSTANCE = anonymousSessionClosed;
        ProtoMessage.registerDefault(AnonymousSessionClosed.class, anonymousSessionClosed);
    }
}
