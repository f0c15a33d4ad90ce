/*
 * Represents a set-language request as a protobuf-lite message holding one string, language_, and
 * a bitField0_ presence mask. The static block creates and registers the default instance.
 * dynamicMethod returns that instance, fresh instances, builders, field info, or a parser created
 * once and then shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetLanguage extends GeneratedMessageLite implements RequestSetLanguageOrBuilder {
    private static final RequestSetLanguage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Starts empty rather than null, so an unset language reads as an empty string.
     */
    private String language_ = "";

    static {
        RequestSetLanguage requestSetLanguage = new RequestSetLanguage();
        DEFAULT_INSTANCE = requestSetLanguage;
        GeneratedMessageLite.registerDefaultInstance(RequestSetLanguage.class, requestSetLanguage);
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "language_"});
            case 3:
                return new RequestSetLanguage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read plus the second check under the class lock ensures that only
                // one parser is ever stored.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetLanguage.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                // Any kind without a case is refused with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetLanguageOrBuilder {
        public Builder(GeneratedMessageLite invoker) {
            super(invoker);
        }
    }
}
