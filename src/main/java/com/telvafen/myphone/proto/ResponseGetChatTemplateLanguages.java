/*
 * Defines a protobuf lite message holding a repeated list of ChatTemplateLanguage entries. The
 * runtime drives it only through dynamicMethod, which returns the field layout, a fresh instance,
 * a Builder, the shared default or a parser. Each of these is anchored on DEFAULT_INSTANCE, which
 * the static block registers so the runtime can find it by class.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseGetChatTemplateLanguages extends GeneratedMessageLite implements ResponseGetChatTemplateLanguagesOrBuilder {
    private static volatile Parser PARSER;
    private static final ResponseGetChatTemplateLanguages DEFAULT_INSTANCE = new ResponseGetChatTemplateLanguages();
    /**
     * Starts as the shared empty list, so a default or empty message reports zero languages
     * instead of null.
     */
    private Internal.ProtobufList languages_ = ProtobufArrayList.EMPTY_LIST;

    static {
        // Relies on DEFAULT_INSTANCE already being assigned by the field initializer above, since
        // static initializers run in textual order.
        GeneratedMessageLite.registerDefaultInstance(ResponseGetChatTemplateLanguages.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The runtime looks fields up by these names through reflection, so renaming
                // languages_ without changing this string breaks parsing.
                Object[] objArr = {"languages_", ChatTemplateLanguage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetChatTemplateLanguages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseGetChatTemplateLanguages.class) {
                        // Read again under the lock because another thread may have stored a
                        // parser after the unsynchronized check; volatile makes that store visible
                        // here.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseGetChatTemplateLanguagesOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
