/*
 * Holds one interaction's details as a protobuf-lite message, and the protobuf machinery calls
 * dynamicMethod for each generic operation. The switch maps each request through
 * StringFormatter.ordinalOf and returns one of these: a flag, the field schema, a new instance, a
 * builder, the shared default instance or the parser. The default instance is built and registered
 * during class initialization, and the parser is created lazily.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class InteractionDetails extends GeneratedMessageLite implements InteractionDetailsOrBuilder {
    /**
     * Both string fields start non-null, so a freshly built instance never holds null text.
     */
    public InteractionDetails() {
        this.queueNumber_ = "";
        this.queueName_ = "";
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (StringFormatter.ordinalOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // field layout consumed by the message schema
                Object[] fieldNames = {"bitField0_", "isChat_", "idConversation_", "localExtension_", "lastActivity_",
                        "callType_", CallHistoryType.CallHistoryTypeVerifier.INSTANCE, "duration_", "queueNumber_",
                        "queueName_", "isTaken_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            }
            case 3:
                return new InteractionDetails();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // The volatile read skips the lock after the first call. The second read inside
                // the lock stops two racing threads from each creating and publishing a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InteractionDetails.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * This is declared before the static block, so it is already set when the block registers it.
     */
    private static final InteractionDetails DEFAULT_INSTANCE = new InteractionDetails();
    private int bitField0_;
    private boolean isChat_;
    private int callType_;
    private Contact localExtension_;
    private DateTime lastActivity_;
    private int idConversation_;
    private int duration_;
    private String queueNumber_;
    private String queueName_;
    private boolean isTaken_;
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(InteractionDetails.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements InteractionDetailsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
