/*
 * Holds one chat event for the protobuf lite runtime: a message id, the text, its type, the sender
 * and the time sent. The runtime reads the field layout from dynamicMethod and builds instances,
 * builders and the parser from the default instance. The static block registers that default when
 * the class initializes.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ConversationEvent extends GeneratedMessageLite implements ConversationEventOrBuilder {
    private static final ConversationEvent DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int idMessage_;
    /**
     * Starts as the empty string, so an unset message reads as empty text rather than null.
     */
    private String message_ = "";
    private int messageType_;
    private ChatRecipient sender_;
    private DateTime timeSent_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ConversationEventOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    // Answers the runtime's requests by their index: initialization state, layout, new instances and parser
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime pairs these names with the schema by position, so reordering them
                // moves values between fields. The verifier placed right after messageType_ is
                // what checks that field's numbers.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idMessage_", "timeSent_", "messageType_", ChatMessageType.ChatMessageTypeVerifier.INSTANCE, "sender_", "message_"});
            case 3:
                return new ConversationEvent();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Uses double-checked locking on the class. The volatile field and the second
                    // read inside the lock mean that concurrent first calls create only one
                    // parser.
                    synchronized (ConversationEvent.class) {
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
        ConversationEvent instance = new ConversationEvent();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ConversationEvent.class, instance);
    }
}
