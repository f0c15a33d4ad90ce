/*
 * Protobuf-lite message for a wake-up call, holding an extension number, a time and a status text,
 * with presence tracked in bitField0_. Only the runtime hooks are defined: dynamicMethod returns
 * the field layout, a new instance, a Builder, the default instance or a lazily built shared
 * parser, depending on the index it is asked for.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class WakeupCall extends GeneratedMessageLite implements WakeupCallOrBuilder {
    private static final WakeupCall DEFAULT_INSTANCE = new WakeupCall();
    private static volatile Parser PARSER;
    private int bitField0_;
    private String extensionNumber_ = "";
    /**
     * Nested time message that is null until assigned, unlike the two strings, which start empty.
     */
    private DateTime when_;
    private String status_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(WakeupCall.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements WakeupCallOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.getMethodToInvoke(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "extensionNumber_", "when_", "status_"});
            case 3:
                return new WakeupCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so concurrent first calls create
                // and publish only one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WakeupCall.class) {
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
