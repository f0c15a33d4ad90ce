/*
 * Protobuf-lite request holding one String, fileName_, whose presence is tracked by bit 0x1 of
 * bitField0_. The static setFileName stores the value and sets the bit. The Builder calls
 * copyOnWrite before delegating to it, so a built message is not changed afterwards. dynamicMethod
 * provides the default instance, new instances and builders, the field schema and a parser created
 * once under a lock.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestPlayVMGreetingOnPhone extends GeneratedMessageLite implements RequestPlayVMGreetingOnPhoneOrBuilder {
    private static final RequestPlayVMGreetingOnPhone DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Only bit 0x1 is used, for fileName_; after setFileName("a") it holds 0x1 and hasFileName
     * returns true.
     */
    private int bitField0_;
    private String fileName_ = "";

    static {
        DEFAULT_INSTANCE = new RequestPlayVMGreetingOnPhone();
        registerDefaultInstance(RequestPlayVMGreetingOnPhone.class, DEFAULT_INSTANCE);
    }

    public static RequestPlayVMGreetingOnPhone getDefaultInstance() {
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
                // bitField0_ comes first and fileName_ second; the library looks these names up
                // among the declared fields, so they must match them exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "fileName_"});
            case 3:
                return new RequestPlayVMGreetingOnPhone();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    // The unlocked read skips the lock once a parser exists; the locked re-check
                    // keeps racing threads from replacing a stored parser.
                    synchronized (RequestPlayVMGreetingOnPhone.class) {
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

    public final boolean hasFileName() {
        // False until setFileName has run, while getFileName then returns the field's initial
        // value.
        return (this.bitField0_ & 0x1) != 0;
    }

    public final String getFileName() {
        return this.fileName_;
    }

    public static void setFileName(RequestPlayVMGreetingOnPhone message, String value) {
        // A null value throws NullPointerException here, before the bit is set, so the message is
        // left unchanged.
        value.getClass();
        message.bitField0_ |= 0x1;
        message.fileName_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestPlayVMGreetingOnPhoneOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setFileName(String value) {
            // Writing only after copyOnWrite keeps messages returned by earlier build() calls
            // unchanged.
            copyOnWrite();
            RequestPlayVMGreetingOnPhone.setFileName((RequestPlayVMGreetingOnPhone) instance, value);
            return this;
        }

        public final String getFileName() {
            // Reads the builder's current instance, so it returns the last value set on this
            // builder.
            return ((RequestPlayVMGreetingOnPhone) instance).getFileName();
        }

        @Override
        public final RequestPlayVMGreetingOnPhone build() {
            return (RequestPlayVMGreetingOnPhone) super.build();
        }
    }
}
