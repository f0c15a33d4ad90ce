/*
 * Holds a conversation as a protobuf-lite message: an id, a repeated list of ChatRecipientEx
 * parties, a queue number, a taken-by ChatRecipient, flags, a close reason and a public name. Each
 * static setX writes straight into the message passed in, and for most fields it also sets a bit
 * in bitField0_ that the matching hasX reads. The Builder calls copyOnWrite and then the same
 * static setter, so messages it has already built are not changed by later builder calls.
 * dynamicMethod gives the runtime the field names through which it reads and writes these fields.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

import util.StringFormatter;

/**
 * A conversation: its id, its parties and, for external chats, the queue and who took it.
 */
public final class ChatPartyInfo extends GeneratedMessageLite implements ChatPartyInfoOrBuilder {
    private static final ChatPartyInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 idConversation, 0x2 queueNo, 0x4 takenBy, 0x8 isExternal, 0x10 archived,
     * 0x20 closeReason, 0x40 read. The recipients list and publicName_ have no bit. For example,
     * calling setIdConversation and then setIsExternal leaves 0x9, so hasQueueNo tests 0x9 & 0x2 =
     * 0 and returns false.
     */
    private int bitField0_;
    private int idConversation_;
    /**
     * Starts as the shared empty protobuf list. ensureRecipientsIsMutable swaps in a modifiable
     * copy before the first add.
     */
    private Internal.ProtobufList recipients_ = GeneratedMessageLite.emptyProtobufList();
    private String queueNo_ = "";
    /**
     * Null until setTakenBy is called. getTakenBy hides the null behind the default ChatRecipient.
     */
    private ChatRecipient takenBy_;
    private boolean isExternal_;
    private boolean archived_;
    /**
     * Kept as a raw int, so getCloseReasonValue can return numbers that have no
     * ExternalChatCloseReason constant.
     */
    private int closeReason_;
    private boolean read_;
    private String publicName_ = "";

    static {
        DEFAULT_INSTANCE = new ChatPartyInfo();
        registerDefaultInstance(ChatPartyInfo.class, DEFAULT_INSTANCE);
    }

    public static ChatPartyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on StringFormatter.k of the requested operation. Values it does not list
        // throw UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // These names must match the declared fields, in this order, because the runtime
                // reaches the fields through them. The class after recipients_ gives the list's
                // element type, and the verifier after closeReason_ is what checks that field's
                // enum numbers.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "recipients_", ChatRecipientEx.class, "queueNo_", "takenBy_", "isExternal_", "archived_", "closeReason_", ExternalChatCloseReason.ExternalChatCloseReasonVerifier.INSTANCE, "read_", "publicName_"});
            case 3:
                return new ChatPartyInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked locking: the unlocked read avoids the lock once the parser
                // exists, and the second read under the class lock stops two racing threads from
                // each installing one.
                if ((parser = PARSER) == null) {
                    synchronized (ChatPartyInfo.class) {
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

    public final boolean hasIdConversation() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final int getIdConversation() {
        return this.idConversation_;
    }

    /**
     * Static so that the Builder can write into its instance. It changes the message passed in
     * directly, with no copy.
     */
    public static void setIdConversation(ChatPartyInfo message, int value) {
        message.bitField0_ |= 0x1;
        message.idConversation_ = value;
    }

    public final List<ChatRecipientEx> getRecipientsList() {
        return recipients_;
    }

    public final int getRecipientsCount() {
        return recipients_.size();
    }

    public final ChatRecipientEx getRecipients(int index) {
        return (ChatRecipientEx) recipients_.get(index);
    }

    private void ensureRecipientsIsMutable() {
        // The list is copied only when it reports itself not modifiable. Repeated adds therefore
        // reuse one copy, and a list still shared with another message is not written to here.
        if (!recipients_.isModifiable()) {
            recipients_ = GeneratedMessageLite.mutableCopy(recipients_);
        }
    }

    public static void addRecipients(ChatPartyInfo message, ChatRecipientEx value) {
        // Throws NullPointerException for a null value before the list is touched, so a null never
        // enters it.
        value.getClass();
        message.ensureRecipientsIsMutable();
        message.recipients_.add(value);
    }

    public static void addAllRecipients(ChatPartyInfo message, Iterable values) {
        message.ensureRecipientsIsMutable();
        // Appends the values in iteration order after any recipients already present. Nothing is
        // replaced.
        AbstractMessageLite.addAll(values, message.recipients_);
    }

    public static void clearRecipients(ChatPartyInfo message) {
        // Assigns a fresh empty list instead of clearing in place, so a list object that another
        // message still holds is left unchanged.
        message.recipients_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final boolean hasQueueNo() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final String getQueueNo() {
        return this.queueNo_;
    }

    public static void setQueueNo(ChatPartyInfo message, String value) {
        value.getClass();
        message.bitField0_ |= 0x2;
        message.queueNo_ = value;
    }

    public final boolean hasTakenBy() {
        return (this.bitField0_ & 0x4) != 0;
    }

    public final ChatRecipient getTakenBy() {
        ChatRecipient value = this.takenBy_;
        // Never returns null: when nothing is set it gives the default ChatRecipient. Use
        // hasTakenBy to tell an unset field from a default value.
        return value == null ? ChatRecipient.getDefaultInstance() : value;
    }

    public static void setTakenBy(ChatPartyInfo message, ChatRecipient value) {
        value.getClass();
        message.takenBy_ = value;
        message.bitField0_ |= 0x4;
    }

    public final boolean hasIsExternal() {
        return (this.bitField0_ & 0x8) != 0;
    }

    public final boolean getIsExternal() {
        return this.isExternal_;
    }

    public static void setIsExternal(ChatPartyInfo message, boolean value) {
        message.bitField0_ |= 0x8;
        message.isExternal_ = value;
    }

    public final boolean hasArchived() {
        return (this.bitField0_ & 0x10) != 0;
    }

    public final boolean getArchived() {
        return this.archived_;
    }

    public static void setArchived(ChatPartyInfo message, boolean value) {
        message.bitField0_ |= 0x10;
        message.archived_ = value;
    }

    public final int getCloseReasonValue() {
        return this.closeReason_;
    }

    public final ExternalChatCloseReason getCloseReason() {
        ExternalChatCloseReason value = ExternalChatCloseReason.fromValue(this.closeReason_);
        // When fromValue returns null for the stored number, the first declared constant is
        // returned instead. getCloseReasonValue still gives the raw number.
        return value == null ? ExternalChatCloseReason.values()[0] : value;
    }

    public static void setCloseReason(ChatPartyInfo message, ExternalChatCloseReason value) {
        // value.getNumber() runs first, so a null value throws NullPointerException before the
        // presence bit is set.
        message.closeReason_ = value.getNumber();
        message.bitField0_ |= 0x20;
    }

    public final boolean hasRead() {
        return (this.bitField0_ & 0x40) != 0;
    }

    public final boolean getRead() {
        return this.read_;
    }

    public static void setRead(ChatPartyInfo message, boolean value) {
        message.bitField0_ |= 0x40;
        message.read_ = value;
    }

    /** The name the conversation was created with (a group chat's public name), empty if none. */
    public final String getPublicName() {
        return this.publicName_;
    }

    public static void setPublicName(ChatPartyInfo message, String value) {
        value.getClass();
        message.publicName_ = value;
    }

    /**
     * Wraps an instance taken from the default instance. Each setter calls copyOnWrite and then
     * delegates to the static setter, while the getters read the instance being built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements ChatPartyInfoOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setIdConversation(int value) {
            // Must come before the static setter. Otherwise the write would land on an instance
            // that an earlier build may already have returned.
            copyOnWrite();
            ChatPartyInfo.setIdConversation((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder addRecipients(ChatRecipientEx value) {
            copyOnWrite();
            ChatPartyInfo.addRecipients((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder addAllRecipients(Iterable value) {
            copyOnWrite();
            ChatPartyInfo.addAllRecipients((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder setQueueNo(String value) {
            copyOnWrite();
            ChatPartyInfo.setQueueNo((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder setTakenBy(ChatRecipient value) {
            copyOnWrite();
            ChatPartyInfo.setTakenBy((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder setIsExternal(boolean value) {
            copyOnWrite();
            ChatPartyInfo.setIsExternal((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder setArchived(boolean value) {
            copyOnWrite();
            ChatPartyInfo.setArchived((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder setCloseReason(ExternalChatCloseReason value) {
            copyOnWrite();
            ChatPartyInfo.setCloseReason((ChatPartyInfo) instance, value);
            return this;
        }

        public final Builder setRead(boolean value) {
            copyOnWrite();
            ChatPartyInfo.setRead((ChatPartyInfo) instance, value);
            return this;
        }

        public final int getIdConversation() {
            return ((ChatPartyInfo) instance).getIdConversation();
        }

        public final String getQueueNo() {
            return ((ChatPartyInfo) instance).getQueueNo();
        }

        public final ChatRecipient getTakenBy() {
            return ((ChatPartyInfo) instance).getTakenBy();
        }

        public final boolean getIsExternal() {
            return ((ChatPartyInfo) instance).getIsExternal();
        }

        public final boolean getArchived() {
            return ((ChatPartyInfo) instance).getArchived();
        }

        public final ExternalChatCloseReason getCloseReason() {
            return ((ChatPartyInfo) instance).getCloseReason();
        }

        public final boolean getRead() {
            return ((ChatPartyInfo) instance).getRead();
        }

        @Override
        public final ChatPartyInfo build() {
            // Returns the builder's instance cast back to ChatPartyInfo. Later setters copy it
            // again before writing.
            return (ChatPartyInfo) super.build();
        }
    }
}
