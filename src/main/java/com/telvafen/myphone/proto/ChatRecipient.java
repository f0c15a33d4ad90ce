/*
 * Describes one chat party as a protobuf-lite message made of string fields, a numeric id, a
 * recipient-type enum and a nested Contact. Static setters write a field and set its bit in
 * bitField0_. hasX methods exist only for the extension number, bridge number, name, address and
 * contact; the other getters return the stored value whether it was set or not. The Builder copies
 * on write and forwards to those static setters, exposing getters for just four string fields.
 */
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
    /**
     * Presence bits: 0x1 extNumber, 0x2 bridgeNumber, 0x4 name, 0x8 address, 0x10 idRecipient,
     * 0x20 recipientType, 0x40 phoneNumber, 0x80 email, 0x100 contact, 0x200 memberGid. For
     * example, setting the name and the contact gives 0x104: hasName sees 0x104 & 0x4 = 0x4 and
     * returns true, while hasAddress returns false.
     */
    private int bitField0_;
    private String extNumber_ = "";
    private String bridgeNumber_ = "";
    private String name_ = "";
    private String address_ = "";
    private int idRecipient_;
    /**
     * Stored as the enum's number. getRecipientType converts it back to a constant.
     */
    private int recipientType_;
    private String phoneNumber_ = "";
    private String email_ = "";
    /**
     * Null until setContact is called. getContact substitutes Contact's default instance.
     */
    private Contact contact_;
    private String memberGid_ = "";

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
        // Dispatches on StringFormatter.k of the requested operation. Anything it does not list
        // throws UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names must match the declared fields. The verifier placed after
                // recipientType_ is what the runtime uses to check that field's enum numbers.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "extNumber_", "bridgeNumber_", "name_", "address_", "idRecipient_", "recipientType_", ChatRecipientType.ChatRecipientTypeVerifier.instance, "phoneNumber_", "email_", "contact_", "memberGid_"});
            case 3:
                return new ChatRecipient();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked locking: the class lock is taken only while no parser exists, and
                // the re-read inside it keeps racing threads from installing two.
                if ((parser = PARSER) == null) {
                    synchronized (ChatRecipient.class) {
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

    public final boolean hasExtNumber() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final String getExtNumber() {
        return this.extNumber_;
    }

    // The recipient's extension number, under the name that the conversation events read it by.
    public final String getNumber() {
        return getExtNumber();
    }

    public static void setExtNumber(ChatRecipient message, String value) {
        // A null value throws NullPointerException here, before the bit is set, so a failed call
        // leaves the message unchanged.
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

    public final int getIdRecipient() {
        return this.idRecipient_;
    }

    /**
     * The Builder reaches this after copyOnWrite. A direct call changes the given message in
     * place.
     */
    public static void setIdRecipient(ChatRecipient message, int value) {
        message.bitField0_ |= 0x10;
        message.idRecipient_ = value;
    }

    public final ChatRecipientType getRecipientType() {
        ChatRecipientType value = ChatRecipientType.forNumber(this.recipientType_);
        // A stored number that forNumber cannot map falls back to the first declared
        // ChatRecipientType constant. This class has no raw-value getter to tell the two cases
        // apart.
        return value == null ? ChatRecipientType.values()[0] : value;
    }

    public static void setRecipientType(ChatRecipient message, ChatRecipientType value) {
        // value.getNumber() runs before the bit is set, so a null type throws and leaves
        // bitField0_ as it was.
        message.recipientType_ = value.getNumber();
        message.bitField0_ |= 0x20;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public static void setPhoneNumber(ChatRecipient message, String value) {
        value.getClass();
        message.bitField0_ |= 0x40;
        message.phoneNumber_ = value;
    }

    public final String getEmail() {
        return this.email_;
    }

    public static void setEmail(ChatRecipient message, String value) {
        value.getClass();
        message.bitField0_ |= 0x80;
        message.email_ = value;
    }

    public final boolean hasContact() {
        return (this.bitField0_ & 0x100) != 0;
    }

    public final Contact getContact() {
        Contact value = this.contact_;
        // Never null. hasContact tells an unset contact apart from a default one that was set.
        return value == null ? Contact.getDefaultInstance() : value;
    }

    public static void setContact(ChatRecipient message, Contact value) {
        value.getClass();
        message.contact_ = value;
        message.bitField0_ |= 0x100;
    }

    public final String getMemberGid() {
        return this.memberGid_;
    }

    public static void setMemberGid(ChatRecipient message, String value) {
        value.getClass();
        message.bitField0_ |= 0x200;
        message.memberGid_ = value;
    }

    /**
     * Each setter calls copyOnWrite before the static setter, so messages returned by earlier
     * build calls keep their values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements ChatRecipientOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setExtNumber(String value) {
            // Must precede the write, so that an instance already handed out by build is copied
            // rather than changed.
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

        public final Builder setIdRecipient(int value) {
            copyOnWrite();
            ChatRecipient.setIdRecipient((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setRecipientType(ChatRecipientType value) {
            copyOnWrite();
            ChatRecipient.setRecipientType((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setPhoneNumber(String value) {
            copyOnWrite();
            ChatRecipient.setPhoneNumber((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setEmail(String value) {
            copyOnWrite();
            ChatRecipient.setEmail((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setContact(Contact value) {
            copyOnWrite();
            ChatRecipient.setContact((ChatRecipient) instance, value);
            return this;
        }

        public final Builder setMemberGid(String value) {
            copyOnWrite();
            ChatRecipient.setMemberGid((ChatRecipient) instance, value);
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
            // Casts the built instance back to ChatRecipient.
            return (ChatRecipient) super.build();
        }
    }
}
