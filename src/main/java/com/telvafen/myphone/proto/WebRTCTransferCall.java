/*
 * Defines a protobuf-lite message holding an int id_, a destination_ string and an int toCallId_,
 * together with its builder. The protobuf runtime reaches the message only through dynamicMethod.
 * Depending on the requested operation, it returns the default instance, a fresh instance, a
 * builder, schema info or one lazily built shared parser. The static block must run before any of
 * these, since every case reads DEFAULT_INSTANCE.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class WebRTCTransferCall extends GeneratedMessageLite implements WebRTCTransferCallOrBuilder {
    private static final WebRTCTransferCall DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser published by one thread under the lock is fully visible to threads
     * that read it without locking.
     */
    private static volatile Parser PARSER;
    /**
     * Presence bits for the fields; a set bit means that field was given a value.
     */
    private int bitField0_;
    private int id_;
    private String destination_ = "";
    private int toCallId_;

    public static final class Builder extends GeneratedMessageLite.Builder implements WebRTCTransferCallOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        // Stored in DEFAULT_INSTANCE first and then registered under this class, so the field and
        // the runtime's lookup by class give the same object.
        WebRTCTransferCall webRTCTransferCall = new WebRTCTransferCall();
        DEFAULT_INSTANCE = webRTCTransferCall;
        GeneratedMessageLite.registerDefaultInstance(WebRTCTransferCall.class, webRTCTransferCall);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.ordinal returns for the requested operation; any
        // value outside 0 to 6 throws.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                // Always answers 1, whatever the field contents.
                return (byte) 1;
            case 1:
                // The value passed in for storing is ignored, so nothing is memoized.
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new WebRTCTransferCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read is the fast path, and PARSER is read
                // again inside the lock because another thread may have created it while this one
                // waited; without that second read a second parser would be built.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebRTCTransferCall.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
