/*
 * Models a chat file send request on the protobuf-lite runtime. It holds the string fields name_,
 * party_, message_, msgGid_ and replyOnMsgGid_, and the int fields idConversation_, idSender_ and
 * replyOnIdMessage_. Presence is tracked by bits in bitField0_, which the static setters set as
 * they store values into a given instance. newBuilder starts builders from the shared default, and
 * dynamicMethod gives the runtime field names, instances, builders and one parser built on first
 * request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSendChatFile extends GeneratedMessageLite implements RequestSendChatFileOrBuilder {
    private static final RequestSendChatFile DEFAULT_INSTANCE;
    private int bitField0_;
    private int idConversation_;
    private int idSender_;
    private String message_ = "";
    private String msgGid_ = "";
    private String name_ = "";
    private String party_ = "";
    private int replyOnIdMessage_;
    private String replyOnMsgGid_ = "";

    static {
        RequestSendChatFile defaultInstance = new RequestSendChatFile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestSendChatFile.class, defaultInstance);
    }

    /**
     * Sets bit 4 (0x4); calling setName and then this method leaves bitField0_ at 1 | 4 = 5.
     */
    public static void setIdConversation(RequestSendChatFile file, int idConversation) {
        file.bitField0_ |= 4;
        file.idConversation_ = idConversation;
    }

    /**
     * Sets bit 0x10 and stores the message as given.
     */
    public static void setMessage(RequestSendChatFile file, String message) {
        file.bitField0_ |= 0x10;
        file.message_ = message;
    }

    public static void setName(RequestSendChatFile file, String name) {
        // getClass throws NullPointerException on a null name before any state changes, leaving
        // the bits untouched.
        name.getClass();
        file.bitField0_ |= 1;
        file.name_ = name;
    }

    /**
     * Sets bit 0x20. Together with setName, setIdConversation and setMessage the bits add up to 1
     * + 4 + 0x10 + 0x20 = 0x35.
     */
    public static void setReplyOnIdMessage(RequestSendChatFile file, int replyOnIdMessage) {
        file.bitField0_ |= 0x20;
        file.replyOnIdMessage_ = replyOnIdMessage;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime finds fields by these names, so renaming any listed field requires
                // updating this array.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "name_", "party_", "idConversation_", "idSender_", "message_", "replyOnIdMessage_", "replyOnMsgGid_", ""});
            case 3:
                return new RequestSendChatFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Fast path: once the parser exists, this volatile read returns it without
                // locking.
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestSendChatFile.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                // Returned outside the lock; the value is the one this thread built or the one
                // another thread stored first.
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSendChatFileOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
