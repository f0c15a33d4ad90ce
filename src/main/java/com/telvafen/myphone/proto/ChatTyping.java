/*
 * Message with two int ids, a conversation and a recipient. Each id has its own presence bit in
 * bitField0_. The static setters write a value and set its bit, and the Builder copies its
 * instance on write before delegating to them. dynamicMethod gives the runtime the field list, new
 * instances, builders and a parser that is created once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

/**
 * Notification that a party of a conversation is typing.
 */
public final class ChatTyping extends GeneratedMessageLite implements ChatTypingOrBuilder {
    private static final ChatTyping DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 is idConversation_ and 0x2 is idRecipient_. After both setters run, the
     * value is 3, whichever order they ran in.
     */
    private int bitField0_;
    private int idConversation_;
    private int idRecipient_;

    static {
        DEFAULT_INSTANCE = new ChatTyping();
        registerDefaultInstance(ChatTyping.class, DEFAULT_INSTANCE);
    }

    public static ChatTyping getDefaultInstance() {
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
                // Names the presence-bit field first, followed by the two id fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "idRecipient_"});
            case 3:
                return new ChatTyping();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Lazily creates the parser with double-checked locking on the class. The volatile
                // field makes the result visible to all threads.
                if ((parser = PARSER) == null) {
                    synchronized (ChatTyping.class) {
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

    /**
     * Only the bit tells a missing id apart from one explicitly set to 0, because
     * getIdConversation returns 0 in both cases.
     */
    public final boolean hasIdConversation() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final int getIdConversation() {
        return this.idConversation_;
    }

    /**
     * Sets the bit before storing the value. Passing 0 still marks the id present, so
     * hasIdConversation becomes true.
     */
    public static void setIdConversation(ChatTyping message, int value) {
        message.bitField0_ |= 0x1;
        message.idConversation_ = value;
    }

    public final boolean hasIdRecipient() {
        // Tests the second bit only. For example, bitField0_ of 1 gives false here but true from
        // hasIdConversation.
        return (this.bitField0_ & 0x2) != 0;
    }

    public final int getIdRecipient() {
        return this.idRecipient_;
    }

    /**
     * Same pattern using bit 0x2. It leaves bit 0x1 and the conversation id untouched.
     */
    public static void setIdRecipient(ChatTyping message, int value) {
        message.bitField0_ |= 0x2;
        message.idRecipient_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ChatTypingOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setIdConversation(int value) {
            // copyOnWrite gives the builder its own instance before the write, so messages already
            // returned by build keep their old values.
            copyOnWrite();
            ChatTyping.setIdConversation((ChatTyping) instance, value);
            return this;
        }

        public final Builder setIdRecipient(int value) {
            // Same copy-then-delegate order as setIdConversation. Both setters return the builder,
            // so calls can be chained.
            copyOnWrite();
            ChatTyping.setIdRecipient((ChatTyping) instance, value);
            return this;
        }

        public final int getIdConversation() {
            // Reads the builder's current instance, so the result reflects any earlier setter
            // calls on this builder.
            return ((ChatTyping) instance).getIdConversation();
        }

        public final int getIdRecipient() {
            return ((ChatTyping) instance).getIdRecipient();
        }

        @Override
        public final ChatTyping build() {
            // Returns the built message narrowed to ChatTyping.
            return (ChatTyping) super.build();
        }
    }
}
