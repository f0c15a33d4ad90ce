package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

/**
 * One party of a chat: an extension (with the bridge it is on, if any) or an outside address.
 */
public final class ChatRecipient extends GeneratedMessageLite implements ChatRecipientOrBuilder {
    private static final ChatRecipient DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String extNumber_ = "";
    private String bridgeNumber_ = "";
    private String name_ = "";
    private String address_ = "";

    static {
        DEFAULT_INSTANCE = new ChatRecipient();
        registerDefaultInstance(ChatRecipient.class, DEFAULT_INSTANCE);
    }

    public static ChatRecipient getDefaultInstance() {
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "extNumber_", "bridgeNumber_", "name_", "address_"});
            case 3:
                return new ChatRecipient();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (ChatRecipient.class) {
                        if ((parser = PARSER) == null) {
                            parser = new DefaultInstanceBasedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean hasExtNumber() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final String getExtNumber() {
        return this.extNumber_;
    }

    public static void setExtNumber(ChatRecipient message, String value) {
        value.getClass();
        message.bitField0_ |= 0x1;
        message.extNumber_ = value;
    }

    public final boolean hasBridgeNumber() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final String getBridgeNumber() {
        return this.bridgeNumber_;
    }

    public static void setBridgeNumber(ChatRecipient message, String value) {
        value.getClass();
        message.bitField0_ |= 0x2;
        message.bridgeNumber_ = value;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 0x4) != 0;
    }

    public final String getName() {
        return this.name_;
    }

    public static void setName(ChatRecipient message, String value) {
        value.getClass();
        message.bitField0_ |= 0x4;
        message.name_ = value;
    }

    public final boolean hasAddress() {
        return (this.bitField0_ & 0x8) != 0;
    }

    public final String getAddress() {
        return this.address_;
    }

    public static void setAddress(ChatRecipient message, String value) {
        value.getClass();
        message.bitField0_ |= 0x8;
        message.address_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ChatRecipientOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setExtNumber(String value) {
            copyOnWrite();
            ChatRecipient.setExtNumber((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setBridgeNumber(String value) {
            copyOnWrite();
            ChatRecipient.setBridgeNumber((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setName(String value) {
            copyOnWrite();
            ChatRecipient.setName((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setAddress(String value) {
            copyOnWrite();
            ChatRecipient.setAddress((ChatRecipient) instance, value);
            return this;
        }

        public final String getExtNumber() {
            return ((ChatRecipient) instance).getExtNumber();
        }

        public final String getBridgeNumber() {
            return ((ChatRecipient) instance).getBridgeNumber();
        }

        public final String getName() {
            return ((ChatRecipient) instance).getName();
        }

        public final String getAddress() {
            return ((ChatRecipient) instance).getAddress();
        }

        @Override
        public final ChatRecipient build() {
            return (ChatRecipient) super.build();
        }
    }
}
