/*
 * Defines a protobuf-lite message with a repeated int list, conversationIds_, and a ProtobufList,
 * items_, and no presence word. The constructor points both lists at shared empty constants.
 * addConversationIds puts a mutable copy in place before its first append. dynamicMethod and
 * newBuilder both work from the DEFAULT_INSTANCE that the static initializer creates and
 * registers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestDeleteChat extends GeneratedMessageLite implements RequestDeleteChatOrBuilder {
    private static final RequestDeleteChat DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private Internal.IntList conversationIds_;
    private Internal.ProtobufList items_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDeleteChatOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    // Copies the list first when it is no longer mutable.
    public static void addConversationIds(RequestDeleteChat requestDeleteChat, int i) {
        // The first call replaces the shared IntArrayList.EMPTY_LIST with a mutable copy, and
        // later calls append straight to that copy. For example, adding 3 and then 5 copies once
        // and leaves [3, 5].
        Internal.IntList callAction = requestDeleteChat.conversationIds_;
        if (!((AbstractProtobufList) callAction).isMutable) {
            requestDeleteChat.conversationIds_ = GeneratedMessageLite.mutableCopy(callAction);
        }
        ((IntArrayList) requestDeleteChat.conversationIds_).addInt(i);
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // items_ is listed before conversationIds_, the reverse of their declaration
                // order. The runtime pairs these names with its field info in this order.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"items_", "conversationIds_"});
            case 3:
                return new RequestDeleteChat();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // Checking PARSER again under the lock stops two threads from each creating and
                // storing a separate parser.
                synchronized (RequestDeleteChat.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RequestDeleteChat requestDeleteChat = new RequestDeleteChat();
        DEFAULT_INSTANCE = requestDeleteChat;
        GeneratedMessageLite.registerDefaultInstance(RequestDeleteChat.class, requestDeleteChat);
    }

    public RequestDeleteChat() {
        // Both fields start on shared empty constants instead of new lists. Anything that changes
        // them must first put a mutable copy in place, as addConversationIds does for
        // conversationIds_.
        ProtobufArrayList labelKeys = ProtobufArrayList.EMPTY_LIST;
        this.items_ = labelKeys;
        this.conversationIds_ = IntArrayList.EMPTY_LIST;
    }

    public static Builder newBuilder() {
        // Returns a builder started from DEFAULT_INSTANCE, cast to this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
