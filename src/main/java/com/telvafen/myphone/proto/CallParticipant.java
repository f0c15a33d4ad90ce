/*
 * Holds one call participant as a protobuf lite message: an action code, an id, a caller name and
 * a caller ID string. The static block creates and registers the default instance. dynamicMethod
 * returns that instance directly and also uses it to seed the builder and the lazily created
 * parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class CallParticipant extends GeneratedMessageLite implements CallParticipantOrBuilder {
    private static final CallParticipant DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Stores the raw ActionType number; the schema pairs this field with ActionType's verifier.
     */
    private int action_;
    private int bitField0_;
    private int id_;
    private String callerName_ = "";
    private String callerID_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements CallParticipantOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        CallParticipant instance = new CallParticipant();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CallParticipant.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases 0 to 6 each return one kind of object, and any other value throws
        // UnsupportedOperationException.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "callerName_", "callerID_"});
            case 3:
                return new CallParticipant();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the second read inside the lock stops two threads from
                // each creating a parser, and the volatile field publishes the one that is built.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CallParticipant.class) {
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
