/*
 * Defines a lite protobuf message holding a ChatPartyInfo field, a ChatRecipient field and
 * presence flags in bitField0_. The runtime works with it only through dynamicMethod. That method
 * hands out the shared default instance, new instances, builders, field metadata, or a parser that
 * is built on first request and then reused. The static block registers the default instance as
 * soon as the class loads. getPartyInfo returns ChatPartyInfo's default instead of null when the
 * field is unset.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class NotificationChatTransferred extends GeneratedMessageLite implements NotificationChatTransferredOrBuilder {
    /**
     * Single default instance, returned by getDefaultInstance and case 5 and passed as the
     * template to every Builder and to the parser created in case 6.
     */
    private static final NotificationChatTransferred DEFAULT_INSTANCE = new NotificationChatTransferred();
    /**
     * Volatile so that a parser published under the lock in case 6 is fully visible to threads
     * that read it without taking the lock.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private ChatPartyInfo partyInfo_;
    private ChatRecipient transferredBy_;

    public static final class Builder extends GeneratedMessageLite.Builder implements NotificationChatTransferredOrBuilder {
        /**
         * Starts from the given template; within this class only DEFAULT_INSTANCE is ever passed.
         */
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        // Runs at class load, so the runtime can look up the default instance by class before any
        // message is built.
        GeneratedMessageLite.registerDefaultInstance(NotificationChatTransferred.class, DEFAULT_INSTANCE);
    }

    public static NotificationChatTransferred getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Dispatches on the value StringFormatter.ordinal returns for methodToInvoke; any value
        // outside 0 to 6 throws UnsupportedOperationException.
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array names the backing fields the runtime binds to by name, so renaming one
                // of these fields means changing its entry here too.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "partyInfo_", "transferredBy_"});
            case 3:
                return new NotificationChatTransferred();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the local copy avoids a second volatile read, and
                // the re-check inside the lock stops two racing threads from each installing a
                // parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationChatTransferred.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ChatPartyInfo getPartyInfo() {
        ChatPartyInfo chatPartyInfo = this.partyInfo_;
        // An unset field is null, so the default ChatPartyInfo is substituted and callers never
        // receive null.
        return chatPartyInfo == null ? ChatPartyInfo.getDefaultInstance() : chatPartyInfo;
    }
}
