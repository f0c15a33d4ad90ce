/*
 * Models a greetings settings request as a protobuf-lite message with six string fields and a
 * bitField0_ presence mask. The static block registers the default instance. dynamicMethod returns
 * that instance, new instances, builders, field info or a lazily created parser to the protobuf
 * runtime.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetGreetings extends GeneratedMessageLite implements RequestSetGreetingsOrBuilder {
    private static final RequestSetGreetings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * All six greeting strings start empty rather than null.
     */
    private String default_ = "";
    private String available_ = "";
    private String away_ = "";
    private String outOfOffice_ = "";
    private String custom1_ = "";
    private String custom2_ = "";

    static {
        RequestSetGreetings requestSetGreetings = new RequestSetGreetings();
        DEFAULT_INSTANCE = requestSetGreetings;
        GeneratedMessageLite.registerDefaultInstance(RequestSetGreetings.class, requestSetGreetings);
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
                // Lists bitField0_ first, then the six strings in their declaration order.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "default_", "available_", "away_", "outOfOffice_", "custom1_", "custom2_"});
            case 3:
                return new RequestSetGreetings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: only the first caller to find PARSER still null under
                // the class lock builds the parser, and later callers read the volatile field
                // without locking.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetGreetings.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetGreetingsOrBuilder {
        public Builder(GeneratedMessageLite invoker) {
            super(invoker);
        }
    }
}
