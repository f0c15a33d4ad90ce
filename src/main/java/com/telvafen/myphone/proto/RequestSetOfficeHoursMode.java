/*
 * Carries one integer setting, currentInOutOfficeMode_, as a protobuf-lite message with a
 * bitField0_ presence mask. The static block registers the default instance that builders and the
 * parser are created from. dynamicMethod answers the runtime's requests for instances, builders,
 * field info and the parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetOfficeHoursMode extends GeneratedMessageLite implements RequestSetOfficeHoursModeOrBuilder {
    private static final RequestSetOfficeHoursMode DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Defaults to 0 until it is set.
     */
    private int currentInOutOfficeMode_;

    static {
        // Registers the default instance with GeneratedMessageLite so the runtime can find it by
        // class.
        RequestSetOfficeHoursMode requestSetOfficeHoursMode = new RequestSetOfficeHoursMode();
        DEFAULT_INSTANCE = requestSetOfficeHoursMode;
        GeneratedMessageLite.registerDefaultInstance(RequestSetOfficeHoursMode.class, requestSetOfficeHoursMode);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Answers the message runtime's requests by kind.
        switch (StringFormatter.forNumber(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "currentInOutOfficeMode_"});
            case 3:
                return new RequestSetOfficeHoursMode();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking keeps concurrent first calls from storing two different
                // parsers.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetOfficeHoursMode.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetOfficeHoursModeOrBuilder {
        public Builder(GeneratedMessageLite invoker) {
            super(invoker);
        }
    }
}
