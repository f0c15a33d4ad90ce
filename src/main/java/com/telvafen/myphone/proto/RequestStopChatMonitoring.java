/*
 * Represents a field-less request in the protobuf lite runtime, exposing a registered default
 * instance, a Builder and a cached parser. dynamicMethod is the runtime's single entry point for
 * these. It returns the shared default, a new instance or builder, an empty schema, or the one
 * parser created on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestStopChatMonitoring extends GeneratedMessageLite implements RequestStopChatMonitoringOrBuilder {
    private static final RequestStopChatMonitoring DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new RequestStopChatMonitoring();
        registerDefaultInstance(RequestStopChatMonitoring.class, DEFAULT_INSTANCE);
    }

    public static RequestStopChatMonitoring getDefaultInstance() {
        // Returns the same object on every call; it is the prototype that every Builder and the
        // parser start from.
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                // Gives the runtime a fresh mutable instance to fill, for example while parsing,
                // leaving the default untouched.
                return new RequestStopChatMonitoring();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (RequestStopChatMonitoring.class) {
                        // Re-read under the lock: a thread that waited here finds the parser
                        // another thread just stored and returns it.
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestStopChatMonitoringOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        @Override
        public final RequestStopChatMonitoring build() {
            return (RequestStopChatMonitoring) super.build();
        }
    }
}
