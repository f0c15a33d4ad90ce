/*
 * Defines a protobuf-lite request message with one String targetExtension_ field and a bitField0_
 * presence word. The static block registers a shared default instance. dynamicMethod returns that
 * instance, new instances, a Builder wrapping it, the two-entry schema or a parser built on first
 * use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestDeleteWakeupCall extends GeneratedMessageLite implements RequestDeleteWakeupCallOrBuilder {
    private static final RequestDeleteWakeupCall DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Holds the empty string until set, so a default message reads back an empty string, not null.
     */
    private String targetExtension_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDeleteWakeupCallOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDeleteWakeupCall requestDeleteWakeupCall = new RequestDeleteWakeupCall();
        DEFAULT_INSTANCE = requestDeleteWakeupCall;
        GeneratedMessageLite.registerDefaultInstance(RequestDeleteWakeupCall.class, requestDeleteWakeupCall);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // Each branch answers one runtime request chosen by StringFormatter.k's result; unmatched
        // results throw UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "targetExtension_"});
            case 3:
                return new RequestDeleteWakeupCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Fast path: returns the parser without locking once it has been published through
                // the volatile field.
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteWakeupCall.class) {
                    apiClient = PARSER;
                    // Checked again inside the lock because another thread may have created the
                    // parser between the first read and acquiring the lock.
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
}
