/*
 * Holds a protobuf-lite message with one string field, a target extension, and its presence bits.
 * The class declares no accessors, so the protobuf runtime reaches targetExtension_ through the
 * name table from dynamicMethod. dynamicMethod also supplies new instances, a Builder, the
 * registered default instance and a parser built on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCleanExtension extends GeneratedMessageLite implements RequestCleanExtensionOrBuilder {
    private static final RequestCleanExtension DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser published under the class lock is seen fully built.
     */
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private String targetExtension_ = "";

    static {
        DEFAULT_INSTANCE = new RequestCleanExtension();

        GeneratedMessageLite.registerDefaultInstance(RequestCleanExtension.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime looks up targetExtension_ by this exact name, listed after
                // bitField0_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "targetExtension_"});
            case 3:
                return new RequestCleanExtension();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The value is read again under the lock, so that racing threads create and store
                // a single parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCleanExtension.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCleanExtensionOrBuilder {
        public Builder(GeneratedMessageLite generatedMessageLite) {
            super(generatedMessageLite);
        }
    }
}
