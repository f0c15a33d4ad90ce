/*
 * Defines a protobuf lite message with three data fields, a boolean success_, a string message_
 * and an int callId_, plus the bitField0_ word. As in the other messages here, class
 * initialization builds and registers the default instance. By case number, dynamicMethod hands
 * out new messages, builders, the default instance, a field-list message info or a lazily created
 * parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseWebRTCChangeSDPState extends GeneratedMessageLite implements ResponseWebRTCChangeSDPStateOrBuilder {
    private static final ResponseWebRTCChangeSDPState DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int callId_;
    /**
     * Begins as an empty string, never null, while callId_ and success_ start at Java's default
     * zero and false.
     */
    private String message_ = "";
    private boolean success_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseWebRTCChangeSDPStateOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        Class ResponseWebRTCChangeSDPState = ResponseWebRTCChangeSDPState.class;
        ResponseWebRTCChangeSDPState responseWebRTCChangeSDPState = new ResponseWebRTCChangeSDPState();
        DEFAULT_INSTANCE = responseWebRTCChangeSDPState;
        GeneratedMessageLite.registerDefaultInstance(ResponseWebRTCChangeSDPState, responseWebRTCChangeSDPState);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Fields appear here as success_, message_, callId_, not in declaration order;
                // RawMessageInfo takes them by position in this array, so reordering it changes
                // which field each slot maps to.
                Object[] objArr = new Object[]{"bitField0_", "success_", "message_", "callId_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ResponseWebRTCChangeSDPState();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseWebRTCChangeSDPState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Any case number other than 0 through 6, for example 7 or -1, ends here.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
