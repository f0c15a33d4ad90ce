/*
 * Defines a protobuf-lite message that pairs an optional ChatPartyInfo with a boolean flag. The
 * static block builds and registers the shared default instance. dynamicMethod serves the
 * runtime's requests for the field layout, new instances, builders, the default instance and a
 * parser that is created once. getConversation and hasConversation read the conversation field
 * without ever returning null.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseConversationInfo extends GeneratedMessageLite implements ResponseConversationInfoOrBuilder {
    private static final ResponseConversationInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 0 (value 1) marks whether a conversation was set. hasConversation tests only that bit.
     */
    private int bitField0_;
    private ChatPartyInfo conversation_;
    /**
     * Defaults to false. No presence bit is checked for it in this class.
     */
    private boolean isNew_;

    static {
        ResponseConversationInfo responseConversationInfo = new ResponseConversationInfo();
        DEFAULT_INSTANCE = responseConversationInfo;
        GeneratedMessageLite.registerDefaultInstance(ResponseConversationInfo.class, responseConversationInfo);
    }

    public static ResponseConversationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names are listed in declaration order, with bitField0_ first, so the runtime can
                // map presence bits and values onto the fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "conversation_", "isNew_"});
            case 3:
                return new ResponseConversationInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. The volatile read avoids the lock once a parser exists.
                // The re-check under the lock ensures two racing threads end up sharing one
                // parser.
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (ResponseConversationInfo.class) {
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

    public final ChatPartyInfo getConversation() {
        ChatPartyInfo chatPartyInfo = this.conversation_;
        // Falls back to the default ChatPartyInfo, so the result is never null even when
        // hasConversation is false.
        return chatPartyInfo == null ? ChatPartyInfo.getDefaultInstance() : chatPartyInfo;
    }

    public final boolean hasConversation() {
        // Example: bitField0_ = 5 gives 5 & 1 = 1, so true. bitField0_ = 4 gives 0, so false.
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseConversationInfoOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
