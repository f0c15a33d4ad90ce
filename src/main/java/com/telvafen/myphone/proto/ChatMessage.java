package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ChatMessage extends t_2
        implements ChatMessageOrBuilder {
    private static final ChatMessage DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private boolean isAnonymousActive_;
    private boolean isNew_;
    private int idConversation_;
    private int messageType_;
    private int replyOnIdMessage_;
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
    private B_2 recipients_ = X_2.X;
    private String msgGid_ = "";
    private String cnvGid_ = "";
    private String param_ = "";
    private String replyOnMsgGid_ = "";

    static {
        DEFAULT_INSTANCE = new ChatMessage();
        m(ChatMessage.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends r_2
            implements ChatMessageOrBuilder {

        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "senderNumber_", "senderName_", "senderBridgeNumber_", "recipient_", "message_", "time_", "isNew_", "party_", "partyNew_", "file_", "isAnonymousActive_", "idConversation_", "recipients_", ChatRecipientRef.class, "messageType_", ChatMessageType.ChatMessageTypeVerifier.instance, "", "", "param_", "replyOnIdMessage_", "replyOnMsgGid_", "editedAt_", "forwarded_"});
            case 3:
                return new ChatMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser;
                if ((parser = PARSER) == null) {
                    synchronized (ChatMessage.class) {
                        if ((parser = PARSER) == null) {
                            parser = new s_2();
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
        ChatMessageType forNumber = ChatMessageType.forNumber(this.messageType_);
        return forNumber == null ? ChatMessageType.CMT_Normal : forNumber;
    }

    public final String getParam() {
        return this.param_;
    }

    public final B_2 getRecipients() {
        return this.recipients_;
    }

    public final DateTime getTime() {
        DateTime time = this.time_;
        return time == null ? DateTime.getDefaultInstance() : time;
    }

    public final boolean hasEditedAt() {
        return (this.bitField0_ & 524288) != 0;
    }

    public final boolean hasForwarded() {
        return (this.bitField0_ & 1024) != 0;
    }
}
