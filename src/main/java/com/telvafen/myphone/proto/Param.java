/*
 * Defines a lite protobuf message of two strings, name_ and value_, with presence flags in
 * bitField0_. It has no accessors. The runtime reaches it through dynamicMethod, which returns the
 * default instance registered at class load, new instances and builders, field metadata, or a
 * parser that is created on the first request and then shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class Param extends GeneratedMessageLite implements ParamOrBuilder {
    private static final Param DEFAULT_INSTANCE = new Param();
    private static volatile Parser PARSER;
    private int bitField0_;
    private String name_ = "";
    private String value_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements ParamOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Param.class, DEFAULT_INSTANCE);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Dispatches on StringFormatter.ordinal of the requested operation; anything outside 0 to
        // 6 throws.
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "name_", "value_"});
            case 3:
                return new Param();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy limits volatile reads, and the repeat check inside the
                // synchronized block ensures only one parser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Param.class) {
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
