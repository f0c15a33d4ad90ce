/*
 * Holds two optional strings, a phone number and a reason, as a protobuf lite message with
 * presence bits in bitField0_. Public static setters null-check the value, raise the bit and store
 * it. The nested Builder runs copyOnWrite before each setter and offers getters over its working
 * instance. The class-load block creates and registers the default instance, which newBuilder and
 * dynamicMethod use to hand out builders and a parser created once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestBlockPhoneNumber extends GeneratedMessageLite implements RequestBlockPhoneNumberOrBuilder {
    private static final RequestBlockPhoneNumber DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 0x1 marks phoneNumber_ and bit 0x2 marks reason_. After setting only the reason the mask
     * is 0x2, so hasPhoneNumber returns false while getPhoneNumber still returns the initial
     * value.
     */
    private int bitField0_;
    private String phoneNumber_ = "";
    private String reason_ = "";

    static {
        DEFAULT_INSTANCE = new RequestBlockPhoneNumber();
        registerDefaultInstance(RequestBlockPhoneNumber.class, DEFAULT_INSTANCE);
    }

    public static RequestBlockPhoneNumber getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Chooses the returned object from the result of StringFormatter.k; the layout branch
        // lists the mask first, then the two string fields.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "phoneNumber_", "reason_"});
            case 3:
                return new RequestBlockPhoneNumber();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Unlocked read first, then a recheck under the class lock, so at most one parser
                // is created and later calls skip locking.
                if ((parser = PARSER) == null) {
                    synchronized (RequestBlockPhoneNumber.class) {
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
        return (this.bitField0_ & 0x1) != 0;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public static void setPhoneNumber(RequestBlockPhoneNumber message, String value) {
        // A null value throws NullPointerException here, before the mask or the field is changed.
        value.getClass();
        message.bitField0_ |= 0x1;
        message.phoneNumber_ = value;
    }

    public final boolean hasReason() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final String getReason() {
        return this.reason_;
    }

    public static void setReason(RequestBlockPhoneNumber message, String value) {
        value.getClass();
        message.bitField0_ |= 0x2;
        message.reason_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestBlockPhoneNumberOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setPhoneNumber(String value) {
            // copyOnWrite runs first so a message already returned by build() doesn't see this
            // change.
            copyOnWrite();
            RequestBlockPhoneNumber.setPhoneNumber((RequestBlockPhoneNumber) instance, value);
            return this;
        }

        public final Builder setReason(String value) {
            copyOnWrite();
            RequestBlockPhoneNumber.setReason((RequestBlockPhoneNumber) instance, value);
            return this;
        }

        public final String getPhoneNumber() {
            // Reads from the builder's current instance, so it reflects every setter called so
            // far.
            return ((RequestBlockPhoneNumber) instance).getPhoneNumber();
        }

        public final String getReason() {
            return ((RequestBlockPhoneNumber) instance).getReason();
        }

        @Override
        public final RequestBlockPhoneNumber build() {
            return (RequestBlockPhoneNumber) super.build();
        }
    }
}
