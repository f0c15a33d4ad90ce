/*
 * Defines a protobuf-lite request message with an int localConnectionId_, booleans isLocal_ and
 * vmail_, a String destination_ and a bitField0_ presence word. The static block registers the
 * shared default. dynamicMethod gives the runtime that default, fresh instances, a Builder over
 * it, the field schema and a single parser made on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestDivertCall extends GeneratedMessageLite implements RequestDivertCallOrBuilder {
    private static final RequestDivertCall DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean isLocal_;
    private int localConnectionId_;
    private boolean vmail_;
    /**
     * Defaults to the empty string, so an unset destination reads back as empty rather than null.
     */
    private String destination_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDivertCallOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDivertCall requestDivertCall = new RequestDivertCall();
        DEFAULT_INSTANCE = requestDivertCall;
        GeneratedMessageLite.registerDefaultInstance(RequestDivertCall.class, requestDivertCall);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names bitField0_ first, then the four value fields; the runtime locates each
                // field by these names.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_", "isLocal_", "destination_", "vmail_"});
            case 3:
                return new RequestDivertCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // A single volatile read serves the common case where the parser already exists.
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDivertCall.class) {
                    apiClient = PARSER;
                    // Only the first thread to get the lock with PARSER still null builds and
                    // publishes the parser.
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
