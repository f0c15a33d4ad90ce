/*
 * Defines a protobuf lite message holding a repeated list of WakeupCall entries. The static block
 * builds one default instance and registers it with GeneratedMessageLite. dynamicMethod answers
 * each library request from that instance: new messages, builders tied to it, a message info
 * listing the fields, or a parser created once and then reused.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseWakeupCalls extends GeneratedMessageLite implements ResponseWakeupCallsOrBuilder {
    private static final ResponseWakeupCalls DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the shared ProtobufArrayList.EMPTY_LIST, so a new message and the default instance
     * begin with the same empty list object.
     */
    private Internal.ProtobufList wakeupCalls_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseWakeupCallsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        Class ResponseWakeupCalls = ResponseWakeupCalls.class;
        ResponseWakeupCalls responseWakeupCalls = new ResponseWakeupCalls();
        DEFAULT_INSTANCE = responseWakeupCalls;
        GeneratedMessageLite.registerDefaultInstance(ResponseWakeupCalls, responseWakeupCalls);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Each case is picked by the number StringFormatter.ordinal returns for i; a number
        // outside 0 to 6 throws UnsupportedOperationException.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"wakeupCalls_", WakeupCall.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ResponseWakeupCalls();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Rechecking PARSER under the class lock keeps two racing threads from each
                    // building a parser; the volatile field makes the stored one visible to later
                    // unlocked reads.
                    synchronized (ResponseWakeupCalls.class) {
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
