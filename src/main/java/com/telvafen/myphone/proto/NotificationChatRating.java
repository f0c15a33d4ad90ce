/*
 * Wraps a single ChatRating in a protobuf lite message alongside bitField0_. A default instance is
 * built and registered when the class loads. dynamicMethod gives the runtime its schema, new
 * instances, builders and that default, plus a parser that is created once and then reused.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class NotificationChatRating extends GeneratedMessageLite implements NotificationChatRatingOrBuilder {
    private static final NotificationChatRating DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * This message-typed field has no initializer, so it is null on a new instance until a value
     * is stored.
     */
    private ChatRating rating_;

    public static final class Builder extends GeneratedMessageLite.Builder implements NotificationChatRatingOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        NotificationChatRating notificationChatRating = new NotificationChatRating();
        DEFAULT_INSTANCE = notificationChatRating;
        GeneratedMessageLite.registerDefaultInstance(NotificationChatRating.class, notificationChatRating);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime accesses rating_ by this name, so renaming the field needs the same
                // change here.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "rating_"});
            case 3:
                return new NotificationChatRating();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy avoids a second volatile read on the fast path, and the locked
                // re-check keeps a single parser.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (NotificationChatRating.class) {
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
}
