/*
 * Reports status for chat messages as a protobuf lite message. It holds a list of int message ids,
 * a msgGid_ list, a conversation id, cnvGid_, senderGid_ and a ChatRecipientRef status. The static
 * block registers the default instance, and dynamicMethod serves the schema, instances, builders
 * and a shared parser. The getters expose the id list and the status.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class NotificationChatMessageStatus extends GeneratedMessageLite implements NotificationChatMessageStatusOrBuilder {
    private static final NotificationChatMessageStatus DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int idConversation_;
    /**
     * This field is null until it is set, and getRecipientStatus substitutes ChatRecipientRef's
     * default in that case.
     */
    private ChatRecipientRef recipientStatus_;
    /**
     * An IntArrayList keeps the ids as primitive ints, and the field starts as the shared empty
     * list.
     */
    private Internal.IntList idMessage_ = IntArrayList.EMPTY_LIST;
    private Internal.ProtobufList msgGid_ = ProtobufArrayList.EMPTY_LIST;
    private String cnvGid_ = "";
    private String senderGid_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements NotificationChatMessageStatusOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        NotificationChatMessageStatus notificationChatMessageStatus = new NotificationChatMessageStatus();
        DEFAULT_INSTANCE = notificationChatMessageStatus;
        GeneratedMessageLite.registerDefaultInstance(NotificationChatMessageStatus.class, notificationChatMessageStatus);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime accesses fields by these names, so the names must match the fields
                // declared above.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idMessage_", "recipientStatus_", "idConversation_", "", "", "senderGid_"});
            case 3:
                return new NotificationChatMessageStatus();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                // An unlocked check runs first and a locked re-check follows, so the parser is
                // created once and later calls skip the lock.
                if (apiClient == null) {
                    synchronized (NotificationChatMessageStatus.class) {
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

    public static NotificationChatMessageStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getIdConversation() {
        return this.idConversation_;
    }

    /**
     * Returns the field object itself, and getIdMessageList below returns that same object typed
     * as List<Integer>.
     */
    public final Internal.IntList getIdMessage() {
        return this.idMessage_;
    }

    /**
     * This is the same list as getIdMessage, and for a message with no ids it is the shared
     * IntArrayList.EMPTY_LIST.
     */
    public final java.util.List<Integer> getIdMessageList() {
        return this.idMessage_;
    }

    public final ChatRecipientRef getRecipientStatus() {
        ChatRecipientRef chatRecipientRef = this.recipientStatus_;
        // Example: when no recipient status was set, this yields
        // ChatRecipientRef.getDefaultInstance() and never null.
        return chatRecipientRef == null ? ChatRecipientRef.getDefaultInstance() : chatRecipientRef;
    }
}
