/*
 * Describes progress of a chat file as a protobuf lite message, holding a ChatFile, a party string
 * and message and conversation ids. Setup follows the same steps as the neighbouring messages: the
 * static block registers the default instance, and dynamicMethod supplies the schema, instances,
 * builders and a lazily made parser. getFile never returns null, because an unset file comes back
 * as ChatFile's default instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class NotificationChatFileProgress extends GeneratedMessageLite implements NotificationChatFileProgressOrBuilder {
    private static final NotificationChatFileProgress DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * This field stays null until it is set, so read it through getFile, which substitutes the
     * default instance.
     */
    private ChatFile file_;
    private int idConversation_;
    private int id_;
    /**
     * Starts as an empty string rather than null.
     */
    private String party_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements NotificationChatFileProgressOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        NotificationChatFileProgress notificationChatFileProgress = new NotificationChatFileProgress();
        DEFAULT_INSTANCE = notificationChatFileProgress;
        GeneratedMessageLite.registerDefaultInstance(NotificationChatFileProgress.class, notificationChatFileProgress);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime reads and writes fields by these names, so renaming a field above
                // needs the same change in this array.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "party_", "file_", "idConversation_"});
            case 3:
                return new NotificationChatFileProgress();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                // This uses the same double-checked pattern as the other messages, so at most one
                // parser is stored even when several threads ask at once.
                if (apiClient == null) {
                    synchronized (NotificationChatFileProgress.class) {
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

    /**
     * Returns the instance built in the static block, the same object on every call.
     */
    public static NotificationChatFileProgress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ChatFile getFile() {
        ChatFile chatFile = this.file_;
        // Example: for a message parsed without a file, file_ is null and this returns
        // ChatFile.getDefaultInstance() instead.
        return chatFile == null ? ChatFile.getDefaultInstance() : chatFile;
    }

    public final int getId() {
        return this.id_;
    }

    public final int getIdConversation() {
        return this.idConversation_;
    }

    /** The chat message the file belongs to ({@link #getId()}), as the upload reads it. */
    public final int getMessageId() {
        return getId();
    }

    /** The conversation of the file ({@link #getIdConversation()}), as the upload reads it. */
    public final int getConversationId() {
        return getIdConversation();
    }
}
