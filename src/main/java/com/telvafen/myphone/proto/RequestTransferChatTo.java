/*
 * Carries a chat id and a ChatRecipient as a protobuf lite message, with bits 0x1 and 0x2 of
 * bitField0_ marking which of them were set. Static setters write a field and its bit. The Builder
 * calls copyOnWrite and then those setters, and its getters read its working copy. getRecipient
 * never returns null; it falls back to the recipient type's default instance. dynamicMethod serves
 * the runtime the schema, instances, builders and a shared, lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestTransferChatTo extends GeneratedMessageLite implements RequestTransferChatToOrBuilder {
    private static final RequestTransferChatTo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int chatId_;
    /**
     * Stays null until setRecipient is called; read it through getRecipient, which substitutes a
     * default.
     */
    private ChatRecipient recipient_;

    static {
        DEFAULT_INSTANCE = new RequestTransferChatTo();
        registerDefaultInstance(RequestTransferChatTo.class, DEFAULT_INSTANCE);
    }

    public static RequestTransferChatTo getDefaultInstance() {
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
                // Order matters: the runtime pairs these names with the message's fields, presence
                // bits first.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "chatId_", "recipient_"});
            case 3:
                return new RequestTransferChatTo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (RequestTransferChatTo.class) {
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

    public final boolean hasChatId() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final int getChatId() {
        return this.chatId_;
    }

    public static void setChatId(RequestTransferChatTo message, int value) {
        message.bitField0_ |= 0x1;
        message.chatId_ = value;
    }

    public final boolean hasRecipient() {
        // Example: setChatId(m, 5) then setRecipient(m, r) leaves bitField0_ at 0x1 | 0x2 = 3, so
        // both has methods return true.
        return (this.bitField0_ & 0x2) != 0;
    }

    public final ChatRecipient getRecipient() {
        ChatRecipient value = this.recipient_;
        // A missing recipient reads as the default instance, so callers can chain getters without
        // null checks, but only hasRecipient tells set from unset.
        return value == null ? ChatRecipient.getDefaultInstance() : value;
    }

    public static void setRecipient(RequestTransferChatTo message, ChatRecipient value) {
        // Throws NullPointerException on null before anything is written, so a rejected call
        // leaves both the field and the bit unchanged.
        value.getClass();
        message.recipient_ = value;
        message.bitField0_ |= 0x2;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestTransferChatToOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setChatId(int value) {
            // Copies the shared instance if needed so that earlier built messages keep their chat
            // id.
            copyOnWrite();
            RequestTransferChatTo.setChatId((RequestTransferChatTo) instance, value);
            return this;
        }

        public final Builder setRecipient(ChatRecipient value) {
            copyOnWrite();
            RequestTransferChatTo.setRecipient((RequestTransferChatTo) instance, value);
            return this;
        }

        public final int getChatId() {
            return ((RequestTransferChatTo) instance).getChatId();
        }

        public final ChatRecipient getRecipient() {
            return ((RequestTransferChatTo) instance).getRecipient();
        }

        @Override
        public final RequestTransferChatTo build() {
            return (RequestTransferChatTo) super.build();
        }
    }
}
