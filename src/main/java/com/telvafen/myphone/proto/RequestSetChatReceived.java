/*
 * Carries a list of integer items as a protobuf-lite message. items_ starts as the shared empty
 * immutable list, and addAllItems swaps in a mutable copy on the first write before appending.
 * newBuilder and dynamicMethod supply builders, the default instance and a lazily created parser
 * to the protobuf runtime.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.Collection;

import util.StringFormatter;

public final class RequestSetChatReceived extends GeneratedMessageLite implements RequestSetChatReceivedOrBuilder {
    private static final RequestSetChatReceived DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as IntArrayList.EMPTY_LIST, which is shared and not writable, so any write must go
     * through the copy step in addAllItems.
     */
    private Internal.IntList items_ = IntArrayList.EMPTY_LIST;

    static {
        // Registers the default instance so the runtime can look it up by class.
        RequestSetChatReceived requestSetChatReceived = new RequestSetChatReceived();
        DEFAULT_INSTANCE = requestSetChatReceived;
        GeneratedMessageLite.registerDefaultInstance(RequestSetChatReceived.class, requestSetChatReceived);
    }

    /**
     * Appends in the collection's order and keeps duplicates. For example, with items empty,
     * adding [5, 7] first copies the list and then yields [5, 7]. Adding [7] next needs no copy
     * and yields [5, 7, 7].
     */
    public static void addAllItems(RequestSetChatReceived requestSetChatReceived, Collection collection) {
        Internal.IntList items = requestSetChatReceived.items_;
        // Copy the list before adding if it is still the shared immutable one.
        if (!((AbstractProtobufList) items).isMutable) {
            requestSetChatReceived.items_ = GeneratedMessageLite.mutableCopy(items);
        }
        // Reads the field again because the copy above may have replaced the list held in the
        // local.
        AbstractMessageLite.addAll(collection, requestSetChatReceived.items_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Answers the message runtime's requests by kind.
        switch (StringFormatter.forNumber(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"items_"});
            case 3:
                return new RequestSetChatReceived();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates one shared parser under the class lock; because PARSER is
                // volatile, later calls read it without locking.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetChatReceived.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetChatReceivedOrBuilder {
        public Builder(GeneratedMessageLite invoker) {
            super(invoker);
        }
    }
}
