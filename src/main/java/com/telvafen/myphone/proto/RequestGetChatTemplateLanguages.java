/*
 * Defines a request for chat template languages that carries no fields, as a protobuf lite
 * message. The static block builds and registers the one default instance. dynamicMethod hands the
 * runtime new instances, builders, that default instance and a parser built once on demand.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetChatTemplateLanguages extends GeneratedMessageLite implements RequestGetChatTemplateLanguagesOrBuilder {
    private static final RequestGetChatTemplateLanguages DEFAULT_INSTANCE;
    /**
     * Volatile, so the parser written under the class lock is visible to threads that read it
     * without the lock.
     */
    private static volatile Parser PARSER;

    static {
        RequestGetChatTemplateLanguages requestGetChatTemplateLanguages = new RequestGetChatTemplateLanguages();
        DEFAULT_INSTANCE = requestGetChatTemplateLanguages;
        GeneratedMessageLite.registerDefaultInstance(RequestGetChatTemplateLanguages.class, requestGetChatTemplateLanguages);
    }

    // Answers the message runtime's requests, selected by the operation index.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // No field names are passed, matching a message with no declared fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RequestGetChatTemplateLanguages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                Parser result = parser;
                // The second read inside the lock handles two threads that both saw null; only the
                // first to enter creates the parser.
                if (parser == null) {
                    synchronized (RequestGetChatTemplateLanguages.class) {
                        Parser current = PARSER;
                        result = current;
                        if (current == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            result = newParser;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetChatTemplateLanguagesOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
