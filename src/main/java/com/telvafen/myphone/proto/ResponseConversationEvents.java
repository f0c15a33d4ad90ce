/*
 * Defines a protobuf-lite message whose only field is a repeated list of ConversationEvent
 * messages. The static block creates the shared default instance and registers it with
 * GeneratedMessageLite. dynamicMethod answers the runtime's requests for the field layout, new
 * instances, builders, the default instance and a parser that is built on first request and cached
 * in PARSER.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseConversationEvents extends GeneratedMessageLite implements ResponseConversationEventsOrBuilder {
    private static final ResponseConversationEvents DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the shared empty list rather than null, so a message without events reads as an
     * empty list.
     */
    private Internal.ProtobufList events_ = ProtobufArrayList.EMPTY_LIST;

    static {
        ResponseConversationEvents responseConversationEvents = new ResponseConversationEvents();
        DEFAULT_INSTANCE = responseConversationEvents;
        GeneratedMessageLite.registerDefaultInstance(ResponseConversationEvents.class, responseConversationEvents);
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser apiClient;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The element class follows the list name, which tells the runtime to parse each
                // entry as a ConversationEvent. There is no bitField0_ entry because this class
                // declares no presence bits.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"events_", ConversationEvent.class});
            case 3:
                return new ResponseConversationEvents();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. If two threads both see null, only the first to enter
                // the lock creates the parser. The second re-reads PARSER, finds it set, and
                // returns the same instance.
                Parser apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseConversationEvents.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseConversationEventsOrBuilder {
        /**
         * Receives DEFAULT_INSTANCE from dynamicMethod case 4.
         */
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
