/*
 * Models a protobuf-lite request with a conversation id, an offset and a count, plus presence bits
 * in bitField0_. Its only method is dynamicMethod. Through it the runtime gets field names for
 * reflection, new instances, builders, the default instance, and a parser that is built once and
 * then shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetQMConversationEvents extends GeneratedMessageLite implements RequestGetQMConversationEventsOrBuilder {
    private static volatile Parser PARSER;
    private static final RequestGetQMConversationEvents DEFAULT_INSTANCE = new RequestGetQMConversationEvents();
    private int bitField0_;
    private int count_;
    private int idConversation_;
    /**
     * All three ints stay 0 until they are set or parsed. An unset field and one set to 0 differ
     * only in bitField0_.
     */
    private int offset_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RequestGetQMConversationEvents.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.ordinal gives for i. Any value outside the
        // listed cases throws.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime uses the order of this list, not the declaration order, and finds
                // each field by its name. Renaming a field breaks parsing.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "offset_", "count_"});
            case 3:
                return new RequestGetQMConversationEvents();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock stops two threads from each installing
                    // a parser.
                    synchronized (RequestGetQMConversationEvents.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetQMConversationEventsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
