/*
 * Defines a small protobuf lite message whose only data is the connected_ flag, held alongside
 * bitField0_. A shared default instance is created and registered when the class loads.
 * dynamicMethod then hands the runtime its schema, empty instances, builders and a parser that is
 * built once on demand.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class NotificationC2CState extends GeneratedMessageLite implements NotificationC2CStateOrBuilder {
    private static final NotificationC2CState DEFAULT_INSTANCE;
    /**
     * It has no initializer, so it starts null and is filled by the first parser request in
     * dynamicMethod.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean connected_;

    public static final class Builder extends GeneratedMessageLite.Builder implements NotificationC2CStateOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        NotificationC2CState notificationC2CState = new NotificationC2CState();
        DEFAULT_INSTANCE = notificationC2CState;
        // This runs in the static block so the default exists before any schema or parser request
        // refers to it.
        GeneratedMessageLite.registerDefaultInstance(NotificationC2CState.class, notificationC2CState);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The list has only two names, bitField0_ then connected_, so the schema covers
                // just the flag.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "connected_"});
            case 3:
                return new NotificationC2CState();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    // Locking on the class object serializes parser creation across threads, and
                    // the re-read inside the lock avoids building a second parser.
                    synchronized (NotificationC2CState.class) {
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
