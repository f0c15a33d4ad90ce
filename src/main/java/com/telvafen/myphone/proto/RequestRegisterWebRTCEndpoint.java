/*
 * Models a message with two boolean fields, register_ and needsRegistration_, on the protobuf-lite
 * runtime, with bitField0_ as its presence bit field. A static block creates one shared default
 * instance and registers it. dynamicMethod then answers the runtime's requests for field metadata,
 * new instances, builders, that default and a parser created once on first request, all derived
 * from the shared default.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestRegisterWebRTCEndpoint extends GeneratedMessageLite implements RequestRegisterWebRTCEndpointOrBuilder {
    private static final RequestRegisterWebRTCEndpoint DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean needsRegistration_;
    private boolean register_;

    static {
        // DEFAULT_INSTANCE is assigned before registration, so the object the runtime registers
        // and the one dynamicMethod hands back are the same.
        RequestRegisterWebRTCEndpoint defaultInstance = new RequestRegisterWebRTCEndpoint();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestRegisterWebRTCEndpoint.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        // Each case returns either a fresh object or the shared default. Only the parser case
        // keeps state between calls, and any value outside the listed cases throws
        // UnsupportedOperationException.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime locates fields by these names, so renaming register_ or
                // needsRegistration_ without updating this array breaks the lookup.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "register_", "needsRegistration_"});
            case 3:
                return new RequestRegisterWebRTCEndpoint();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reading the volatile field once into a local lets every call after the first
                // return without taking the lock.
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestRegisterWebRTCEndpoint.class) {
                    parser = PARSER;
                    // Rechecking under the class lock means two threads racing through the fast
                    // path still create only one parser.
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

    /**
     * The constructor only passes the message on to the library builder; dynamicMethod builds it
     * over the shared default.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestRegisterWebRTCEndpointOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
