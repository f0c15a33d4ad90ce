/*
 * Holds a protobuf lite request with a conversation id, a message text, a file name and an id of
 * the message being replied to. The lite runtime calls dynamicMethod with an operation index to
 * obtain the field table, new instances, builders seeded from the registered default, or a parser
 * that is created once and then cached. The default instance must be registered in the static
 * block before the runtime can look the class up.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestWhisperMessage extends GeneratedMessageLite implements RequestWhisperMessageOrBuilder {
    private static final RequestWhisperMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Integer fields start at zero until set, including replyOnIdMessage_.
     */
    private int idConversation_;
    private int replyOnIdMessage_;
    /**
     * Both strings start empty, never null.
     */
    private String message_ = "";
    private String fileName_ = "";

    static {
        RequestWhisperMessage requestWhisperMessage = new RequestWhisperMessage();
        DEFAULT_INSTANCE = requestWhisperMessage;
        GeneratedMessageLite.registerDefaultInstance(RequestWhisperMessage.class, requestWhisperMessage);
    }

    // Returns message info, new instances, the builder or the parser, selected by operation index.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object newMessageInfo;
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names the presence bits first and then the four fields; each must match a
                // declared field name exactly for the runtime to bind it.
                Object[] objArr = {"bitField0_", "idConversation_", "message_", "fileName_", "replyOnIdMessage_"};
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                // A new empty instance, so parsing never writes into DEFAULT_INSTANCE.
                return new RequestWhisperMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Fast path: once PARSER is set, later calls return it without taking the lock.
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (RequestWhisperMessage.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = suppliouParser;
                        }
                    }
                }
                return suppliouParser;
            default:
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestWhisperMessageOrBuilder {
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
