/*
 * Holds four optional text fields as a protobuf lite message, and a bit mask records which of them
 * were set. Values enter only through the nested Builder. Its setters call copyOnWrite and then
 * the private setters, which store the string and raise that field's bit. Readers use the get
 * methods for values and the has methods for presence, because an unset field and a field set to
 * its initial value read the same. dynamicMethod gives the library the field layout, new
 * instances, builders, the default instance and a parser that is created on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class ProviderInfo extends GeneratedMessageLite implements ProviderInfoOrBuilder {
    private static final ProviderInfo DEFAULT_INSTANCE;
    /**
     * Volatile, so a parser published inside the synchronized block in dynamicMethod is seen fully
     * built by threads that read it without taking the lock.
     */
    private static volatile Parser PARSER;
    /**
     * Presence bits are 1 for type_, 2 for instanceName_, 4 for externalNumber_ and 8 for
     * encodedProvider_. Setting type and externalNumber leaves 1 | 4 = 5, so hasInstanceName
     * computes 5 & 2 = 0 and returns false.
     */
    private int bitField0_;
    private String type_ = "";
    private String instanceName_ = "";
    private String externalNumber_ = "";
    private String encodedProvider_ = "";

    static {
        DEFAULT_INSTANCE = new ProviderInfo();
        // Registering links this default instance to the class for library lookups, so
        // DEFAULT_INSTANCE has to be assigned before this call.
        registerDefaultInstance(ProviderInfo.class, DEFAULT_INSTANCE);
    }

    public static ProviderInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getType() {
        return this.type_;
    }

    public final boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    private final void setType(String str) {
        // Throws NullPointerException on null before the bit is raised, so a failed call leaves
        // the message unchanged.
        str.getClass();
        this.bitField0_ |= 1;
        this.type_ = str;
    }

    public final String getInstanceName() {
        return this.instanceName_;
    }

    public final boolean hasInstanceName() {
        return (this.bitField0_ & 2) != 0;
    }

    private final void setInstanceName(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.instanceName_ = str;
    }

    public final String getExternalNumber() {
        return this.externalNumber_;
    }

    public final boolean hasExternalNumber() {
        return (this.bitField0_ & 4) != 0;
    }

    private final void setExternalNumber(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.externalNumber_ = str;
    }

    public final String getEncodedProvider() {
        return this.encodedProvider_;
    }

    public final boolean hasEncodedProvider() {
        return (this.bitField0_ & 8) != 0;
    }

    private final void setEncodedProvider(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.encodedProvider_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "type_", "instanceName_", "externalNumber_", "encodedProvider_"});
            case 3:
                return new ProviderInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked creation. The unlocked read makes later calls cheap, and the
                // second read under the class lock stops two racing threads from each building a
                // parser.
                if ((parser = PARSER) == null) {
                    synchronized (ProviderInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements ProviderInfoOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        @Override
        public final ProviderInfo build() {
            return (ProviderInfo) super.build();
        }

        public final Builder setType(String str) {
            // copyOnWrite runs first so the change lands on the builder's own copy, not on a
            // message that an earlier build() already returned.
            copyOnWrite();
            ((ProviderInfo) this.instance).setType(str);
            return this;
        }

        public final Builder setInstanceName(String str) {
            copyOnWrite();
            ((ProviderInfo) this.instance).setInstanceName(str);
            return this;
        }

        public final Builder setExternalNumber(String str) {
            copyOnWrite();
            ((ProviderInfo) this.instance).setExternalNumber(str);
            return this;
        }

        public final Builder setEncodedProvider(String str) {
            copyOnWrite();
            ((ProviderInfo) this.instance).setEncodedProvider(str);
            return this;
        }
    }
}
