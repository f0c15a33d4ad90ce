/*
 * Defines a protobuf-lite request message with no instance fields, so every instance is equivalent
 * to the registered default. dynamicMethod returns that default, new instances, builders, schema
 * info or a shared parser, chosen by the mapped case index.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetWebMeetings extends GeneratedMessageLite implements RequestGetWebMeetingsOrBuilder {
    private static final RequestGetWebMeetings DEFAULT_INSTANCE;
    /**
     * Volatile, so a parser assigned under the lock is visible, fully built, to lock-free readers.
     */
    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetWebMeetingsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        // The default instance exists and is registered as soon as the class initializes, before
        // any dynamicMethod call can run.
        RequestGetWebMeetings requestGetWebMeetings = new RequestGetWebMeetings();
        DEFAULT_INSTANCE = requestGetWebMeetings;
        GeneratedMessageLite.registerDefaultInstance(RequestGetWebMeetings.class, requestGetWebMeetings);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Dispatch is on StringFormatter.k's result, and values outside 0 to 6 raise
        // UnsupportedOperationException.
        switch (StringFormatter.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RequestGetWebMeetings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked locking: the lock is taken only while no parser exists, and the
                // re-read inside it stops a second parser from being published.
                if (parser == null) {
                    synchronized (RequestGetWebMeetings.class) {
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
