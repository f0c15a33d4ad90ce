/*
 * Pairs a ChatRecipient with per-recipient message state as a protobuf-lite message: a read flag,
 * a delivery-status enum, a recipient id, two flags and an emoji string. Static setters write a
 * field and mark its bit in bitField0_, except setEmoji, which writes only the field. The Builder
 * calls copyOnWrite and then the static setters. getHasStatus reports the status bit, and
 * getIdRecipient and getRecipientId both return the same id field.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

/**
 * A recipient of a chat message with the message's delivery state for it.
 */
public final class ChatRecipientRef extends GeneratedMessageLite implements ChatRecipientRefOrBuilder {
    private static final ChatRecipientRef DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 recipient, 0x2 isRead, 0x4 status, 0x8 idRecipient, 0x10 isPrimary, 0x20
     * isMe. emoji_ has no bit.
     */
    private int bitField0_;
    private ChatRecipient recipient_;
    private boolean isRead_;
    /**
     * Raw ChatDeliveryStatus number. It stays 0 until setStatus is called; meanwhile
     * getStatusValue gives 0 and getHasStatus gives false.
     */
    private int status_;
    private int idRecipient_;
    private boolean isPrimary_;
    private boolean isMe_;
    private String emoji_ = "";

    static {
        DEFAULT_INSTANCE = new ChatRecipientRef();
        registerDefaultInstance(ChatRecipientRef.class, DEFAULT_INSTANCE);
    }

    public static ChatRecipientRef getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on StringFormatter.k of the requested operation; unlisted values throw
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // These names must match the declared fields. The verifier after status_ is what
                // the runtime uses to check that field's enum numbers.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "recipient_", "isRead_", "status_", ChatDeliveryStatus.ChatDeliveryStatusVerifier.INSTANCE, "idRecipient_", "isPrimary_", "isMe_", "emoji_"});
            case 3:
                return new ChatRecipientRef();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked locking on the class: only the first thread to find PARSER null
                // under the lock creates the parser.
                if ((parser = PARSER) == null) {
                    synchronized (ChatRecipientRef.class) {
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

    public final boolean hasRecipient() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final ChatRecipient getRecipient() {
        ChatRecipient value = this.recipient_;
        // Never null: an unset recipient reads as ChatRecipient's default instance, and
        // hasRecipient tells the two apart.
        return value == null ? ChatRecipient.getDefaultInstance() : value;
    }

    public static void setRecipient(ChatRecipientRef message, ChatRecipient value) {
        value.getClass();
        message.recipient_ = value;
        message.bitField0_ |= 0x1;
    }

    public final boolean hasIsRead() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final boolean getIsRead() {
        return this.isRead_;
    }

    public static void setIsRead(ChatRecipientRef message, boolean value) {
        message.bitField0_ |= 0x2;
        message.isRead_ = value;
    }

    public final int getStatusValue() {
        return this.status_;
    }

    public final ChatDeliveryStatus getStatus() {
        ChatDeliveryStatus value = ChatDeliveryStatus.forNumber(this.status_);
        // A number that forNumber does not recognise falls back to the first declared constant.
        // getStatusValue still returns the stored number.
        return value == null ? ChatDeliveryStatus.values()[0] : value;
    }

    public static void setStatus(ChatRecipientRef message, ChatDeliveryStatus value) {
        // value.getNumber() runs before the bit is set, so a null status throws and leaves
        // bitField0_ unchanged.
        message.status_ = value.getNumber();
        message.bitField0_ |= 0x4;
    }

    /** Kotlin callers read this as the property hasStatus. */
    public final boolean getHasStatus() {
        // Tests the same bit that setStatus sets. After setStatus with a status whose number is 0,
        // this returns true, while getStatusValue alone would look the same as unset.
        return (this.bitField0_ & 0x4) != 0;
    }

    public final int getIdRecipient() {
        return this.idRecipient_;
    }

    /**
     * Second name for getIdRecipient; both read idRecipient_.
     */
    public final int getRecipientId() {
        return this.idRecipient_;
    }

    public static void setIdRecipient(ChatRecipientRef message, int value) {
        message.bitField0_ |= 0x8;
        message.idRecipient_ = value;
    }

    /** The primary recipient of a message is its sender. */
    public final boolean getIsPrimary() {
        return this.isPrimary_;
    }

    public static void setIsPrimary(ChatRecipientRef message, boolean value) {
        message.bitField0_ |= 0x10;
        message.isPrimary_ = value;
    }

    /** Set on the recipient that stands for the signed-in user. */
    public final boolean getIsMe() {
        return this.isMe_;
    }

    public static void setIsMe(ChatRecipientRef message, boolean value) {
        message.bitField0_ |= 0x20;
        message.isMe_ = value;
    }

    /** The reaction (an emoji) this recipient put on the message, empty if none (see RequestSetMessageEmoji). */
    public final String getEmoji() {
        return this.emoji_;
    }

    public static void setEmoji(ChatRecipientRef message, String value) {
        // Throws NullPointerException on null. No presence bit is set for this field.
        value.getClass();
        message.emoji_ = value;
    }

    /**
     * Each setter calls copyOnWrite first, so earlier built messages keep their values. The
     * builder reads back only the recipient, read flag and status.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements ChatRecipientRefOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setRecipient(ChatRecipient value) {
            copyOnWrite();
            ChatRecipientRef.setRecipient((ChatRecipientRef) instance, value);
            return this;
        }

        public final Builder setIsRead(boolean value) {
            copyOnWrite();
            ChatRecipientRef.setIsRead((ChatRecipientRef) instance, value);
            return this;
        }

        public final Builder setStatus(ChatDeliveryStatus value) {
            copyOnWrite();
            ChatRecipientRef.setStatus((ChatRecipientRef) instance, value);
            return this;
        }

        public final Builder setIdRecipient(int value) {
            copyOnWrite();
            ChatRecipientRef.setIdRecipient((ChatRecipientRef) instance, value);
            return this;
        }

        public final Builder setIsPrimary(boolean value) {
            copyOnWrite();
            ChatRecipientRef.setIsPrimary((ChatRecipientRef) instance, value);
            return this;
        }

        public final Builder setIsMe(boolean value) {
            copyOnWrite();
            ChatRecipientRef.setIsMe((ChatRecipientRef) instance, value);
            return this;
        }

        public final ChatRecipient getRecipient() {
            return ((ChatRecipientRef) instance).getRecipient();
        }

        public final boolean getIsRead() {
            return ((ChatRecipientRef) instance).getIsRead();
        }

        public final ChatDeliveryStatus getStatus() {
            return ((ChatRecipientRef) instance).getStatus();
        }

        @Override
        public final ChatRecipientRef build() {
            // Returns the instance built so far, cast to ChatRecipientRef.
            return (ChatRecipientRef) super.build();
        }
    }
}
