/*
 * Defines a protobuf-lite request message with no instance fields, so every instance has the same
 * content. Its only state is a shared default instance and a parser created on first use, and the
 * protobuf runtime reaches both through dynamicMethod.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetSystemParameters extends GeneratedMessageLite implements RequestGetSystemParametersOrBuilder {
    private static final RequestGetSystemParameters DEFAULT_INSTANCE;
    /**
     * Declared volatile so a parser published under the class lock is seen fully built by threads
     * that read it without the lock.
     */
    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetSystemParametersOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        // Runs once at class load, and DEFAULT_INSTANCE is assigned before registration, so
        // getDefaultInstance returns non-null once loading completes.
        RequestGetSystemParameters requestGetSystemParameters = new RequestGetSystemParameters();
        DEFAULT_INSTANCE = requestGetSystemParameters;
        GeneratedMessageLite.registerDefaultInstance(RequestGetSystemParameters.class, requestGetSystemParameters);
    }

    public static RequestGetSystemParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // The raw int is mapped through StringFormatter.k first, and any mapped value outside 0 to
        // 6 throws UnsupportedOperationException.
        switch (StringFormatter.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RequestGetSystemParameters();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // The unlocked read skips locking once a parser exists, and the second read inside
                // the lock stops two racing threads from each publishing a parser.
                if (parser == null) {
                    synchronized (RequestGetSystemParameters.class) {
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
