/*
 * Wraps one optional phone number string as a protobuf lite request, with bit 0x1 of bitField0_
 * recording whether it was set. The static setPhoneNumber rejects null and writes the bit and the
 * value together. The Builder routes its setter through copyOnWrite and that method. dynamicMethod
 * gives the runtime the field schema, instances, builders and a single, lazily made parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestUnblockPhoneNumber extends GeneratedMessageLite implements RequestUnblockPhoneNumberOrBuilder {
    private static final RequestUnblockPhoneNumber DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Starts initialized, and setPhoneNumber rejects null, so getPhoneNumber returns it without a
     * null check.
     */
    private String phoneNumber_ = "";

    static {
        DEFAULT_INSTANCE = new RequestUnblockPhoneNumber();
        registerDefaultInstance(RequestUnblockPhoneNumber.class, DEFAULT_INSTANCE);
    }

    public static RequestUnblockPhoneNumber getDefaultInstance() {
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
                // The runtime binds names to the fields in this order, so both fields must keep
                // their names.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "phoneNumber_"});
            case 3:
                return new RequestUnblockPhoneNumber();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (RequestUnblockPhoneNumber.class) {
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

    public final boolean hasPhoneNumber() {
        // Presence comes from the bit, not the text, so a number explicitly set equal to the
        // initial value still reports true.
        return (this.bitField0_ & 0x1) != 0;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public static void setPhoneNumber(RequestUnblockPhoneNumber message, String value) {
        // Null fails here with NullPointerException before the bit is set, so the message is never
        // left marked present without a value.
        value.getClass();
        message.bitField0_ |= 0x1;
        message.phoneNumber_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUnblockPhoneNumberOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setPhoneNumber(String value) {
            // Keeps messages already returned by build from seeing this change.
            copyOnWrite();
            RequestUnblockPhoneNumber.setPhoneNumber((RequestUnblockPhoneNumber) instance, value);
            return this;
        }

        public final String getPhoneNumber() {
            return ((RequestUnblockPhoneNumber) instance).getPhoneNumber();
        }

        @Override
        public final RequestUnblockPhoneNumber build() {
            return (RequestUnblockPhoneNumber) super.build();
        }
    }
}
