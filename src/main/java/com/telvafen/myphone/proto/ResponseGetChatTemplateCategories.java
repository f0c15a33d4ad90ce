/*
 * Defines a protobuf-lite message whose one field is a repeated list of ChatTemplateCategory
 * messages. The static block builds the shared default instance and registers it with
 * GeneratedMessageLite. dynamicMethod returns to the runtime the field layout, new instances,
 * builders, the default instance, and a parser made on first request and kept in PARSER.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseGetChatTemplateCategories extends GeneratedMessageLite implements ResponseGetChatTemplateCategoriesOrBuilder {
    private static final ResponseGetChatTemplateCategories DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the shared empty list, so a message with no categories yields an empty list, never
     * null.
     */
    private Internal.ProtobufList categories_ = ProtobufArrayList.EMPTY_LIST;

    static {
        ResponseGetChatTemplateCategories responseGetChatTemplateCategories = new ResponseGetChatTemplateCategories();
        DEFAULT_INSTANCE = responseGetChatTemplateCategories;
        GeneratedMessageLite.registerDefaultInstance(ResponseGetChatTemplateCategories.class, responseGetChatTemplateCategories);
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser apiClient;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The list name is followed by its element class, so each entry is parsed as a
                // ChatTemplateCategory. No presence field precedes it because the class declares
                // none.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"categories_", ChatTemplateCategory.class});
            case 3:
                return new ResponseGetChatTemplateCategories();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. Example: if threads A and B both read null, A creates
                // and stores the parser under the lock, and B's second read inside the lock
                // returns A's parser.
                Parser apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseGetChatTemplateCategories.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseGetChatTemplateCategoriesOrBuilder {
        /**
         * Called with DEFAULT_INSTANCE from dynamicMethod case 4.
         */
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
