/*
 * Carries an edit to a chat message as a protobuf lite message. It holds message and conversation
 * ids, msgGid_ and cnvGid_, a recipients_ list of ChatRecipientRef, the message_ text and an
 * editedAt_ DateTime. The static block registers the default instance, dynamicMethod answers the
 * runtime's requests from it, and getIdConversation is the only instance accessor shown.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class NotificationChatMessageChanged extends GeneratedMessageLite implements NotificationChatMessageChangedOrBuilder {
    private static final NotificationChatMessageChanged DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    /**
     * This message-typed field has no initializer, so it stays null until it is set.
     */
    private DateTime editedAt_;
    private int idConversation_;
    private int idMessage_;
    /**
     * These fields start as empty strings and the shared empty list, so a fresh message has no
     * null in them.
     */
    private String msgGid_ = "";
    private String cnvGid_ = "";
    private Internal.ProtobufList recipients_ = ProtobufArrayList.EMPTY_LIST;
    private String message_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements NotificationChatMessageChangedOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        NotificationChatMessageChanged notificationChatMessageChanged = new NotificationChatMessageChanged();
        DEFAULT_INSTANCE = notificationChatMessageChanged;
        GeneratedMessageLite.registerDefaultInstance(NotificationChatMessageChanged.class, notificationChatMessageChanged);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // ChatRecipientRef.class follows recipients_ so that each list entry is parsed as
                // that type. Fields are also accessed by these names, so any rename must match
                // here.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idMessage_", "", "idConversation_", "", "recipients_", ChatRecipientRef.class, "message_", "editedAt_"});
            case 3:
                return new NotificationChatMessageChanged();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                // The parser is created on the first request only, and later calls return the
                // stored one without locking.
                if (apiClient == null) {
                    synchronized (NotificationChatMessageChanged.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getIdConversation() {
        return this.idConversation_;
    }

    /**
     * Returns the object registered in the static block.
     */
    public static NotificationChatMessageChanged getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
