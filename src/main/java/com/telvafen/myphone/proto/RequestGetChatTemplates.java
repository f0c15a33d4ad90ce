/*
 * Holds a request for chat templates filtered by two integer ids, a category and a language, as a
 * protobuf lite message. No setters are declared here, so the runtime fills idCategory_,
 * idLanguage_ and bitField0_ by the names that dynamicMethod lists. The shared default instance,
 * registered in the static block, is the starting point for new builders and the parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetChatTemplates extends GeneratedMessageLite implements RequestGetChatTemplatesOrBuilder {
    /**
     * Records which of the two ids are set; it reads 0 on the default instance.
     */
    private int bitField0_;
    private int idCategory_;
    private int idLanguage_;
    private static final RequestGetChatTemplates DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RequestGetChatTemplates requestGetChatTemplates = new RequestGetChatTemplates();
        DEFAULT_INSTANCE = requestGetChatTemplates;
        GeneratedMessageLite.registerDefaultInstance(RequestGetChatTemplates.class, requestGetChatTemplates);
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
                // These names must match the declared fields above; renaming one without the other
                // breaks the mapping.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idCategory_", "idLanguage_"});
            case 3:
                return new RequestGetChatTemplates();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                Parser result = parser;
                // Once a parser is stored, callers return it here without taking the lock.
                if (parser == null) {
                    synchronized (RequestGetChatTemplates.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetChatTemplatesOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
