/*
 * Defines a protobuf-lite message with one int field, localConnectionId_, and a presence word,
 * bitField0_. dynamicMethod answers the message runtime's requests. The static initializer builds
 * DEFAULT_INSTANCE and registers it with GeneratedMessageLite before anything else uses the class.
 * As a result, the builder, default-instance and parser cases all return objects tied to that one
 * shared instance. The parser is created only when first requested and is then cached in the
 * volatile PARSER field.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestConnectionAccessRights extends GeneratedMessageLite implements RequestConnectionAccessRightsOrBuilder {
    private static final RequestConnectionAccessRights DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int localConnectionId_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestConnectionAccessRightsOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int i) {
        // Switches on the value StringFormatter.k returns for i. Any value other than 0 to 6
        // reaches the default case and throws UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime finds fields by the names in this array. Renaming localConnectionId_
                // or bitField0_ without changing the array breaks field access.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_"});
            case 3:
                return new RequestConnectionAccessRights();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // PARSER is read again under the class lock, so two threads that both pass the
                // first null check still create only one parser. Because PARSER is volatile, later
                // unlocked reads see the parser once it has been set.
                synchronized (RequestConnectionAccessRights.class) {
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

    static {
        RequestConnectionAccessRights requestConnectionAccessRights = new RequestConnectionAccessRights();
        DEFAULT_INSTANCE = requestConnectionAccessRights;
        GeneratedMessageLite.registerDefaultInstance(RequestConnectionAccessRights.class, requestConnectionAccessRights);
    }
}
