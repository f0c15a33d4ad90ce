/*
 * Defines a protobuf-lite message for a chat message: sender details, text, times, conversation
 * ids, an attached file, forwarding and reply data, one recipient and a repeated recipient list.
 * Getters for message-typed fields return that type's default instance when the reference is null,
 * and getMessageType returns CMT_Normal for unknown numbers. Presence is checked in two ways:
 * hasFile tests the reference, while hasEditedAt, hasForwarded and hasIdConversation test bits in
 * bitField0_. dynamicMethod gives the runtime the default instance, field metadata, new instances,
 * builders and a parser created on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ChatMessage extends GeneratedMessageLite
        implements ChatMessageOrBuilder {
    private static final ChatMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private boolean isAnonymousActive_;
    private boolean isNew_;
    private int idConversation_;
    private int messageType_;
    private int replyOnIdMessage_;
    /**
     * Bits 12, 19 and 20 (4096, 524288 and 1048576) back hasIdConversation, hasEditedAt and
     * hasForwarded.
     */
    private int bitField0_;
    private DateTime editedAt_;
    private ChatFile file_;
    private ForwardInfo forwarded_;
    private int id_;
    private ChatRecipient recipient_;

    private DateTime time_;

    private String senderNumber_ = "";
    private String senderName_ = "";
    private String senderBridgeNumber_ = "";
    private String message_ = "";
    private String party_ = "";
    private String partyNew_ = "";
    /**
     * The list starts as the shared empty list; getRecipients and getRecipientsList both return
     * this list object itself.
     */
    private Internal.ProtobufList recipients_ = ProtobufArrayList.EMPTY_LIST;
    private String msgGid_ = "";
    private String cnvGid_ = "";
    private String param_ = "";
    private String replyOnMsgGid_ = "";

    static {
        DEFAULT_INSTANCE = new ChatMessage();
        registerDefaultInstance(ChatMessage.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder
            implements ChatMessageOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists the backing fields by name, with the verifier after messageType_ and the
                // element class after recipients_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "senderNumber_", "senderName_", "senderBridgeNumber_", "recipient_", "message_", "time_", "isNew_", "party_", "partyNew_", "file_", "isAnonymousActive_", "idConversation_", "recipients_", ChatRecipientRef.class, "messageType_", ChatMessageType.ChatMessageTypeVerifier.instance, "", "", "param_", "replyOnIdMessage_", "replyOnMsgGid_", "editedAt_", "forwarded_"});
            case 3:
                return new ChatMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // The volatile read and the second check inside the lock make racing threads share
                // one parser.
                if ((parser = PARSER) == null) {
                    synchronized (ChatMessage.class) {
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

    public final DateTime getEditedAt() {
        // The field is read once into a local, so the null check and the return use the same
        // reference; a null field gives DateTime's default instance, never null.
        DateTime editedAt = this.editedAt_;
        if (editedAt == null) {
            return DateTime.getDefaultInstance();
        }
        return editedAt;
    }

    public final ChatFile getFile() {
        ChatFile file = this.file_;
        if (file == null) {
            return ChatFile.getDefaultInstance();
        }
        return file;
    }

    public final int getId() {
        return this.id_;
    }

    public final int getIdConversation() {
        return this.idConversation_;
    }

    public final boolean getIsNew() {
        return this.isNew_;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final ChatMessageType getMessageType() {
        // A stored number with no ChatMessageType constant reads as CMT_Normal.
        ChatMessageType forNumber = ChatMessageType.forNumber(this.messageType_);
        return forNumber == null ? ChatMessageType.CMT_Normal : forNumber;
    }

    public final String getParam() {
        return this.param_;
    }

    public final Internal.ProtobufList getRecipients() {
        return this.recipients_;
    }

    @SuppressWarnings("unchecked")
    public final java.util.List<ChatRecipientRef> getRecipientsList() {
        return this.recipients_;
    }

    public final boolean hasFile() {
        // This tests the reference, unlike the bit-based has-methods below, so it is true exactly
        // when getFile would not substitute the default.
        return this.file_ != null;
    }

    public final DateTime getTime() {
        DateTime time = this.time_;
        return time == null ? DateTime.getDefaultInstance() : time;
    }

    public final boolean hasEditedAt() {
        // Reads only bit 19; getEditedAt ignores this bit and substitutes the default only when
        // the reference is null.
        return (this.bitField0_ & 524288) != 0;
    }

    public final boolean hasForwarded() {
        return (this.bitField0_ & 1048576) != 0;
    }

    public final boolean hasIdConversation() {
        // getIdConversation returns 0 both for an explicit 0 and for the initial value, so a
        // caller tells them apart with this bit.
        return (this.bitField0_ & 4096) != 0;
    }
}
