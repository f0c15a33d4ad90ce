/*
 * Models a chat message request with the strings message_ and sipFrom_ and a repeated recipients_
 * list, on the protobuf-lite runtime. The recipients list starts as the library's shared immutable
 * empty list, and bitField0_ carries presence bits. A static block registers the shared default,
 * and dynamicMethod returns field metadata, new instances, builders and one lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSendChatMessage extends GeneratedMessageLite implements RequestSendChatMessageOrBuilder {
    private static final RequestSendChatMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String message_ = "";
    /**
     * Starts as the shared immutable empty list, so any code appending to it must first replace it
     * with a mutable copy.
     */
    private Internal.ProtobufList recipients_ = ProtobufArrayList.EMPTY_LIST;
    private String sipFrom_ = "";

    static {
        RequestSendChatMessage defaultInstance = new RequestSendChatMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestSendChatMessage.class, defaultInstance);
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
                // ChatRecipient.class follows recipients_ to tell the runtime the element type of
                // that list, since the field itself is declared with a raw list type.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "message_", "recipients_", ChatRecipient.class, ""});
            case 3:
                return new RequestSendChatMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                // The recheck inside the class lock keeps two racing first calls from each
                // building a parser.
                synchronized (RequestSendChatMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSendChatMessageOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
