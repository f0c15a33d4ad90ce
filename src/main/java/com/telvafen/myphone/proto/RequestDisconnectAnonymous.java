/*
 * Defines a protobuf-lite request message carrying a String sessionId_ and a boolean isHandled_,
 * with bitField0_ for presence. Its single shared default instance is created and registered in
 * the static block before dynamicMethod can hand it out. dynamicMethod also returns new empty
 * instances, a Builder, the schema and one lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestDisconnectAnonymous extends GeneratedMessageLite implements RequestDisconnectAnonymousOrBuilder {
    private static final RequestDisconnectAnonymous DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean isHandled_;
    /**
     * An empty string default keeps the default instance free of null in this field.
     */
    private String sessionId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDisconnectAnonymousOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    static {
        // Creating and registering in one static block means the default exists before any
        // dynamicMethod call can return it.
        RequestDisconnectAnonymous requestDisconnectAnonymous = new RequestDisconnectAnonymous();
        DEFAULT_INSTANCE = requestDisconnectAnonymous;
        GeneratedMessageLite.registerDefaultInstance(RequestDisconnectAnonymous.class, requestDisconnectAnonymous);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists bitField0_ and then the two value fields by name, in the order the schema
                // gives them.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "sessionId_", "isHandled_"});
            case 3:
                return new RequestDisconnectAnonymous();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // Locking on the class object serialises first-time parser creation with the
                // volatile recheck just below.
                synchronized (RequestDisconnectAnonymous.class) {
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
}
