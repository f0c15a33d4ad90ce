/*
 * Wraps one nested ForwardingProfiles value as a protobuf lite message. setProfiles stores the
 * value and sets bit 0x1, and the Builder calls it after copyOnWrite. dynamicMethod supplies the
 * default instance, fresh instances and builders, the one-field layout, and a parser made on first
 * use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestUpdateFwdProfile extends GeneratedMessageLite implements RequestUpdateFwdProfileOrBuilder {
    private static final RequestUpdateFwdProfile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Only bit 0x1 is used; it records whether profiles_ was set.
     */
    private int bitField0_;
    private ForwardingProfiles profiles_;

    static {
        DEFAULT_INSTANCE = new RequestUpdateFwdProfile();
        registerDefaultInstance(RequestUpdateFwdProfile.class, DEFAULT_INSTANCE);
    }

    public static RequestUpdateFwdProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns one runtime object per case chosen by StringFormatter.k(i); a result with no case
     * throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names must match the declared fields, since the runtime finds the fields by
                // these names.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "profiles_"});
            case 3:
                return new RequestUpdateFwdProfile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // The lock plus second check keeps racing threads from making two parsers; the
                // volatile field publishes the one that was made.
                if ((parser = PARSER) == null) {
                    synchronized (RequestUpdateFwdProfile.class) {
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

    public final boolean hasProfiles() {
        return (this.bitField0_ & 0x1) != 0;
    }

    /**
     * Never returns null: before setProfiles it returns the shared ForwardingProfiles default
     * instance, and hasProfiles tells that apart from a set value.
     */
    public final ForwardingProfiles getProfiles() {
        ForwardingProfiles value = this.profiles_;
        return value == null ? ForwardingProfiles.getDefaultInstance() : value;
    }

    public static void setProfiles(RequestUpdateFwdProfile message, ForwardingProfiles value) {
        // A null value throws NullPointerException here, before the field or its bit changes.
        value.getClass();
        message.profiles_ = value;
        message.bitField0_ |= 0x1;
    }

    /**
     * Builder whose setter copies on write before delegating, so messages already built stay as
     * they were.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdateFwdProfileOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setProfiles(ForwardingProfiles value) {
            copyOnWrite();
            RequestUpdateFwdProfile.setProfiles((RequestUpdateFwdProfile) instance, value);
            return this;
        }

        public final ForwardingProfiles getProfiles() {
            return ((RequestUpdateFwdProfile) instance).getProfiles();
        }

        @Override
        public final RequestUpdateFwdProfile build() {
            return (RequestUpdateFwdProfile) super.build();
        }
    }
}
