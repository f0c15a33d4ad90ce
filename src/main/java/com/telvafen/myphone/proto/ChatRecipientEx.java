/*
 * Wraps a ChatRecipient and two booleans in a protobuf-lite message; it is the element type of
 * ChatPartyInfo's recipients list. The static setters write a field and set one bit in bitField0_.
 * The Builder calls copyOnWrite and then those setters, and dynamicMethod gives the protobuf
 * runtime the field names it reads and writes through.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

/**
 * A party of a conversation as the conversation lists it: the recipient, whether the user may
 * remove it from the conversation, and whether it has left (been removed).
 */
public final class ChatRecipientEx extends GeneratedMessageLite implements ChatRecipientExOrBuilder {
    private static final ChatRecipientEx DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 recipient, 0x2 canBeDeleted, 0x4 isRemoved. Only the recipient bit has a
     * hasX reader. Setting canBeDeleted to false still sets 0x2, because the bit records that the
     * setter ran, not the value it was given.
     */
    private int bitField0_;
    /**
     * Null until setRecipient is called. Until then, getRecipient returns ChatRecipient's default
     * instance.
     */
    private ChatRecipient recipient_;
    private boolean canBeDeleted_;
    private boolean isRemoved_;

    static {
        DEFAULT_INSTANCE = new ChatRecipientEx();
        registerDefaultInstance(ChatRecipientEx.class, DEFAULT_INSTANCE);
    }

    public static ChatRecipientEx getDefaultInstance() {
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
                // These names must match the fields above for the runtime to reach them.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "recipient_", "canBeDeleted_", "isRemoved_"});
            case 3:
                return new ChatRecipientEx();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (ChatRecipientEx.class) {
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
        // Never null, so an unset recipient reads as empty fields. Check hasRecipient when the
        // difference matters.
        return value == null ? ChatRecipient.getDefaultInstance() : value;
    }

    public static void setRecipient(ChatRecipientEx message, ChatRecipient value) {
        // Throws NullPointerException on null before any field or bit changes.
        value.getClass();
        message.recipient_ = value;
        message.bitField0_ |= 0x1;
    }

    public final boolean getCanBeDeleted() {
        return this.canBeDeleted_;
    }

    public static void setCanBeDeleted(ChatRecipientEx message, boolean value) {
        message.bitField0_ |= 0x2;
        message.canBeDeleted_ = value;
    }

    public final boolean getIsRemoved() {
        return this.isRemoved_;
    }

    public static void setIsRemoved(ChatRecipientEx message, boolean value) {
        message.bitField0_ |= 0x4;
        message.isRemoved_ = value;
    }

    /**
     * Getters read the instance under construction, so they reflect the setters called so far on
     * this builder.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements ChatRecipientExOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setRecipient(ChatRecipient value) {
            // copyOnWrite comes first, so a message from an earlier build keeps its recipient.
            copyOnWrite();
            ChatRecipientEx.setRecipient((ChatRecipientEx) instance, value);
            return this;
        }

        public final Builder setCanBeDeleted(boolean value) {
            copyOnWrite();
            ChatRecipientEx.setCanBeDeleted((ChatRecipientEx) instance, value);
            return this;
        }

        public final Builder setIsRemoved(boolean value) {
            copyOnWrite();
            ChatRecipientEx.setIsRemoved((ChatRecipientEx) instance, value);
            return this;
        }

        public final ChatRecipient getRecipient() {
            return ((ChatRecipientEx) instance).getRecipient();
        }

        public final boolean getCanBeDeleted() {
            return ((ChatRecipientEx) instance).getCanBeDeleted();
        }

        public final boolean getIsRemoved() {
            return ((ChatRecipientEx) instance).getIsRemoved();
        }

        @Override
        public final ChatRecipientEx build() {
            // Returns the current instance cast to ChatRecipientEx. A later setter copies it
            // before writing.
            return (ChatRecipientEx) super.build();
        }
    }
}
