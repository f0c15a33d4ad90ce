/*
 * Defines a lite protobuf message holding an int conversation id and a ChatRecipient, with
 * presence flags in bitField0_. dynamicMethod serves the runtime's requests for instances,
 * builders, metadata and a parser that is built once and then shared. The static block registers
 * the default instance at class load. The accessors never return null: an unset id reads as 0 and
 * an unset recipient as ChatRecipient's default. Presence is tested in two ways, by bit 1 for the
 * id and by a null check for the recipient, and the removedBy accessors just forward to the
 * takenBy ones.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class NotificationConversationRemoved extends GeneratedMessageLite implements NotificationConversationRemovedOrBuilder {
    private static final NotificationConversationRemoved DEFAULT_INSTANCE = new NotificationConversationRemoved();
    /**
     * Volatile so the parser assigned inside the lock in case 6 is seen complete by threads
     * reading it outside the lock.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private int idConversation_;
    private ChatRecipient takenBy_;

    public static final class Builder extends GeneratedMessageLite.Builder implements NotificationConversationRemovedOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(NotificationConversationRemoved.class, DEFAULT_INSTANCE);
    }

    public static NotificationConversationRemoved getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Switches on what StringFormatter.ordinal returns for methodToInvoke; values outside 0 to
        // 6 fall to the default and throw.
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime binds these names to the backing fields, so each entry must match a
                // field name exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "takenBy_"});
            case 3:
                return new NotificationConversationRemoved();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once into a local and re-checks it under the class
                // lock, so at most one parser is ever stored even when threads race.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationConversationRemoved.class) {
                        parser = PARSER;
                        if (parser == null) {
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

    public final int getIdConversation() {
        // Reads 0 when unset, so hasIdConversation is the only way to tell an absent id from a
        // real 0.
        return this.idConversation_;
    }

    public final ChatRecipient getTakenBy() {
        ChatRecipient chatRecipient = this.takenBy_;
        // Falls back to ChatRecipient's default instance when takenBy_ was never assigned.
        return chatRecipient == null ? ChatRecipient.getDefaultInstance() : chatRecipient;
    }

    public final boolean hasIdConversation() {
        // Bit value 1 of bitField0_ marks idConversation_ as present.
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasTakenBy() {
        // Presence here is a null check on the reference, not a bit of bitField0_.
        return this.takenBy_ != null;
    }

    // The agent who took the conversation over, and so removed it from this user's list.
    public final ChatRecipient getRemovedBy() {
        // Because it forwards, this returns ChatRecipient's default instance when takenBy_ is
        // unset.
        return getTakenBy();
    }

    public final boolean hasRemovedBy() {
        // True exactly when takenBy_ is non-null, since it forwards to hasTakenBy.
        return hasTakenBy();
    }
}
