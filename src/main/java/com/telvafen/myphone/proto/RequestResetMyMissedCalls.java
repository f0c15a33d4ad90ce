/*
 * Models a message with no fields on the protobuf-lite runtime. A static block creates and
 * registers one shared default instance, and newBuilder hands out builders started from it.
 * dynamicMethod supplies the runtime with new instances, builders, the default and one parser
 * created on first request. Because there are no fields, every instance carries the same content
 * as the default.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestResetMyMissedCalls extends GeneratedMessageLite implements RequestResetMyMissedCallsOrBuilder {
    private static final RequestResetMyMissedCalls DEFAULT_INSTANCE;

    static {
        RequestResetMyMissedCalls defaultInstance = new RequestResetMyMissedCalls();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestResetMyMissedCalls.class, defaultInstance);
    }

    public static Builder newBuilder() {
        // createBuilder is called on the shared default, so every builder starts from the empty
        // default message, and the result is cast to this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // A null object array is passed because the message has no fields to name.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[]) null);
            case 3:
                return new RequestResetMyMissedCalls();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                // Double-checked locking: the volatile read above handles the common case, and the
                // recheck under the class lock keeps racing threads from building two parsers.
                synchronized (RequestResetMyMissedCalls.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestResetMyMissedCallsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
