/*
 * Holds a request for chat template categories, keyed by one ownerDn string, as a protobuf lite
 * message with a registered default instance and a lazily created parser. No setter or getter is
 * declared here. The runtime writes ownerDn_ and its presence bit through the names that
 * dynamicMethod lists, for example when parsing.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetChatTemplateCategories extends GeneratedMessageLite implements RequestGetChatTemplateCategoriesOrBuilder {
    private int bitField0_;
    /**
     * Starts as an empty string rather than null, so an unset message reads as an empty string.
     */
    private String ownerDn_ = "";
    private static final RequestGetChatTemplateCategories DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RequestGetChatTemplateCategories requestGetChatTemplateCategories = new RequestGetChatTemplateCategories();
        DEFAULT_INSTANCE = requestGetChatTemplateCategories;
        GeneratedMessageLite.registerDefaultInstance(RequestGetChatTemplateCategories.class, requestGetChatTemplateCategories);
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
                // Names bitField0_ and ownerDn_. These must match the fields declared above for
                // the runtime to find them.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "ownerDn_"});
            case 3:
                return new RequestGetChatTemplateCategories();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                Parser result = parser;
                // Only the first caller, or callers racing it, take the lock; later calls return
                // the parser already stored.
                if (parser == null) {
                    synchronized (RequestGetChatTemplateCategories.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetChatTemplateCategoriesOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
