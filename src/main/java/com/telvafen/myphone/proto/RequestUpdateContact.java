/*
 * Holds one contact update request as a protobuf lite message: an action and a contact type stored
 * as enum numbers, a nested Contact, and photo bytes. Each field is written through a public
 * static setter that also sets that field's bit in bitField0_. The Builder calls those setters
 * only after copyOnWrite, so messages already built stay unchanged. dynamicMethod gives the base
 * class the shared default instance, fresh instances and builders, the field layout, and a parser
 * that is created once on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.ByteString;

import util.StringFormatter;

public final class RequestUpdateContact extends GeneratedMessageLite implements RequestUpdateContactOrBuilder {
    /**
     * Shared empty message made once in the static block; newBuilder, the Builder and the parser
     * all start from it.
     */
    private static final RequestUpdateContact DEFAULT_INSTANCE;
    /**
     * Created on first request inside dynamicMethod; volatile so that, once set, the parser is
     * seen by every thread.
     */
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 action, 0x2 type, 0x4 contact, 0x8 photo. After setAction and setContact
     * the value is 0x1 | 0x4 = 5, so hasContact is true and hasPhoto is false.
     */
    private int bitField0_;
    private int action_;
    private int type_;
    private Contact contact_;
    private ByteString photo_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE = new RequestUpdateContact();
        registerDefaultInstance(RequestUpdateContact.class, DEFAULT_INSTANCE);
    }

    public static RequestUpdateContact getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns one runtime object per case, the case being chosen by StringFormatter.k(i); a result
     * with no case throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                // Constant 1, so this answer never depends on which fields are set.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names must match the declarations above, and each enum verifier follows
                // its enum field; the runtime finds fields by these names, so a rename on one side
                // only breaks parsing and serialization.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "type_", ContactType.ContactTypeVerifier.INSTANCE, "contact_", "photo_"});
            case 3:
                return new RequestUpdateContact();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked locking: the unlocked read skips the lock once PARSER is set, and
                // the second read under the lock keeps two racing threads from each making a
                // parser.
                if ((parser = PARSER) == null) {
                    synchronized (RequestUpdateContact.class) {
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

    public final int getActionValue() {
        return this.action_;
    }

    /**
     * Maps the stored number back to a constant. For a number no ActionType has, forNumber gives
     * null, so the first declared constant is returned, while getActionValue still returns the raw
     * number.
     */
    public final ActionType getAction() {
        ActionType value = ActionType.forNumber(this.action_);
        return value == null ? ActionType.values()[0] : value;
    }

    /**
     * Stores the enum's number rather than the constant, and marks bit 0x1.
     */
    public static void setAction(RequestUpdateContact message, ActionType value) {
        message.action_ = value.getNumber();
        message.bitField0_ |= 0x1;
    }

    public final int getTypeValue() {
        return this.type_;
    }

    /**
     * Same fallback as getAction: an unknown number yields ContactType.values()[0].
     */
    public final ContactType getType() {
        ContactType value = ContactType.forNumber(this.type_);
        return value == null ? ContactType.values()[0] : value;
    }

    public static void setType(RequestUpdateContact message, ContactType value) {
        message.type_ = value.getNumber();
        message.bitField0_ |= 0x2;
    }

    public final boolean hasContact() {
        return (this.bitField0_ & 0x4) != 0;
    }

    /**
     * Never returns null: before setContact it returns the shared Contact default instance, and
     * hasContact tells the two cases apart.
     */
    public final Contact getContact() {
        Contact value = this.contact_;
        return value == null ? Contact.getDefaultInstance() : value;
    }

    public static void setContact(RequestUpdateContact message, Contact value) {
        // A null contact throws NullPointerException here, before the field or bit 0x4 changes.
        value.getClass();
        message.contact_ = value;
        message.bitField0_ |= 0x4;
    }

    public final boolean hasPhoto() {
        return (this.bitField0_ & 0x8) != 0;
    }

    public final ByteString getPhoto() {
        return this.photo_;
    }

    /**
     * Marks bit 0x8, so hasPhoto turns true even when the bytes equal the initial
     * ByteString.EMPTY.
     */
    public static void setPhoto(RequestUpdateContact message, ByteString value) {
        message.bitField0_ |= 0x8;
        message.photo_ = value;
    }

    /**
     * Mutable front for building a message. Each setter copies first, then delegates to the static
     * setter and returns this for chaining; each getter reads the instance being built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdateContactOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setAction(ActionType value) {
            // Must come before the write: it gives the builder its own instance, so a message
            // already returned by build() is not altered.
            copyOnWrite();
            RequestUpdateContact.setAction((RequestUpdateContact) instance, value);
            return this;
        }

        public final Builder setType(ContactType value) {
            copyOnWrite();
            RequestUpdateContact.setType((RequestUpdateContact) instance, value);
            return this;
        }

        public final Builder setContact(Contact value) {
            copyOnWrite();
            RequestUpdateContact.setContact((RequestUpdateContact) instance, value);
            return this;
        }

        public final Builder setPhoto(ByteString value) {
            copyOnWrite();
            RequestUpdateContact.setPhoto((RequestUpdateContact) instance, value);
            return this;
        }

        public final ActionType getAction() {
            return ((RequestUpdateContact) instance).getAction();
        }

        public final ContactType getType() {
            return ((RequestUpdateContact) instance).getType();
        }

        public final Contact getContact() {
            return ((RequestUpdateContact) instance).getContact();
        }

        public final ByteString getPhoto() {
            return ((RequestUpdateContact) instance).getPhoto();
        }

        /**
         * Narrows the base class's build() result to this message type.
         */
        @Override
        public final RequestUpdateContact build() {
            return (RequestUpdateContact) super.build();
        }
    }
}
