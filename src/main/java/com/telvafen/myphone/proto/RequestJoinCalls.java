/*
 * Defines a protobuf-lite request with a contact string and two int connection fields, and
 * bitField0_ tracks which of them are present. This class has no setters or getters, so the
 * protobuf runtime fills the fields through the names that dynamicMethod's schema case lists. The
 * same method also supplies the default instance, new instances, builders and a parser created
 * once and shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestJoinCalls extends GeneratedMessageLite implements RequestJoinCallsOrBuilder {
    private static final RequestJoinCalls DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits for the fields. Nothing in this class sets them directly, so they change only
     * through the runtime's use of the schema.
     */
    private int bitField0_;
    private int movePartyOfLocalConnectionId_;
    private int replaceLocalConnectionIdWithMovedParty_;
    /**
     * Starts as a non-null empty string, while both int fields start at 0.
     */
    private String deviceContact_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestJoinCallsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestJoinCalls requestJoinCalls = new RequestJoinCalls();
        DEFAULT_INSTANCE = requestJoinCalls;
        GeneratedMessageLite.registerDefaultInstance(RequestJoinCalls.class, requestJoinCalls);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // The index comes from StringFormatter.k, and values outside 0 to 6 throw
        // UnsupportedOperationException.
        switch (StringFormatter.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names are given in the order the schema string expects, so deviceContact_
                // comes before the two int fields here and must stay in that position.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "deviceContact_", "movePartyOfLocalConnectionId_", "replaceLocalConnectionIdWithMovedParty_"});
            case 3:
                return new RequestJoinCalls();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked locking on the volatile field ensures exactly one parser is
                // built, even under concurrent first use.
                if (parser == null) {
                    synchronized (RequestJoinCalls.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
