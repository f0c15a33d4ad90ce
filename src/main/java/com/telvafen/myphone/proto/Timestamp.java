/*
 * Defines a protobuf lite message with a long seconds_ and an int nanos_ beside bitField0_, and
 * exposes plain getters for both plus getDefaultInstance. Class initialization creates and
 * registers the single default instance. dynamicMethod serves builders, fresh messages, a message
 * info and a lazily built parser from it.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class Timestamp extends GeneratedMessageLite implements TimestampOrBuilder {
    private static final Timestamp DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int nanos_;
    /**
     * Both values start at zero, so the default instance reports 0 seconds and 0 nanos.
     */
    private long seconds_;

    public static final class Builder extends GeneratedMessageLite.Builder implements TimestampOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        Class Timestamp = Timestamp.class;
        Timestamp timestamp = new Timestamp();
        DEFAULT_INSTANCE = timestamp;
        GeneratedMessageLite.registerDefaultInstance(Timestamp, timestamp);
    }

    /**
     * Returns the same object on every call, the one registered in the static block.
     */
    public static Timestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists seconds_ before nanos_, the reverse of their declaration order;
                // RawMessageInfo takes fields by their position here.
                Object[] objArr = new Object[]{"bitField0_", "seconds_", "nanos_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new Timestamp();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Timestamp.class) {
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

    /**
     * Reads the field directly with no range check or conversion.
     */
    public final int getNanos() {
        return this.nanos_;
    }

    public final long getSeconds() {
        return this.seconds_;
    }
}
