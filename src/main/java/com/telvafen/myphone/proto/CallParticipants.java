/*
 * Defines a protobuf-lite message that holds an ActionType number, presence bits and a repeated
 * list of CallParticipant entries. The static block creates and registers one shared default
 * instance when the class loads. dynamicMethod gives the protobuf runtime that instance, new
 * instances, builders, field metadata and a parser that is created on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class CallParticipants extends GeneratedMessageLite
        implements CallParticipantsOrBuilder {
    private static final CallParticipants DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    static {
        // The instance is created and registered during class initialization, so it exists before
        // any dynamicMethod case returns it.
        DEFAULT_INSTANCE = new CallParticipants();
        registerDefaultInstance(CallParticipants.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder
            implements CallParticipantsOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The case comes from StringFormatter.k(i), and any result outside 0 to 6 falls to the
        // default and throws.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists the backing fields by name; each enum field is followed by the verifier
                // that checks its numbers, and the repeated field by its element class.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", CallParticipant.class});
            case 3:
                return new CallParticipants();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // The volatile read and the second check inside the lock make racing threads share
                // one parser instead of each building their own.
                if ((parser = PARSER) == null) {
                    synchronized (CallParticipants.class) {
                        if ((parser = PARSER) == null) {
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
