/*
 * Holds a request for a page of events from one conversation as a protobuf lite message: a
 * conversation id, an offset and a count, all integers. No setters appear here, so values reach
 * the fields through the runtime, which uses the names that dynamicMethod lists. The static block
 * creates and registers the shared default instance used for builders and parsing.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetConversationEvents extends GeneratedMessageLite implements RequestGetConversationEventsOrBuilder {
    private int bitField0_;
    /**
     * All three ints read 0 on the default instance; bitField0_ records which of them were set.
     */
    private int count_;
    private int idConversation_;
    private int offset_;
    private static final RequestGetConversationEvents DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RequestGetConversationEvents requestGetConversationEvents = new RequestGetConversationEvents();
        DEFAULT_INSTANCE = requestGetConversationEvents;
        GeneratedMessageLite.registerDefaultInstance(RequestGetConversationEvents.class, requestGetConversationEvents);
    }

    // Answers the message runtime's requests, selected by the operation index.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists idConversation_, offset_ and count_ after bitField0_, and each name has to
                // match a declared field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "offset_", "count_"});
            case 3:
                return new RequestGetConversationEvents();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                Parser result = parser;
                // Most calls find the parser already stored and skip the lock. Only while it is
                // still null does the code synchronize and check again.
                if (parser == null) {
                    synchronized (RequestGetConversationEvents.class) {
                        Parser current = PARSER;
                        result = current;
                        if (current == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            result = newParser;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetConversationEventsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
