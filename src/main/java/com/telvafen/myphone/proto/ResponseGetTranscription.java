/*
 * Defines a protobuf lite message carrying transcription text, with accessors for the shared
 * default and the text. dynamicMethod answers every runtime request (layout, instances, Builder,
 * default, parser) using DEFAULT_INSTANCE, which the static block registers by class.
 * getDefaultInstance and getTranscription read that shared state directly.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseGetTranscription extends GeneratedMessageLite implements ResponseGetTranscriptionOrBuilder {
    private int bitField0_;
    private int id_;
    private static volatile Parser PARSER;
    private static final ResponseGetTranscription DEFAULT_INSTANCE = new ResponseGetTranscription();
    /**
     * Starts as the empty string, so getTranscription returns "" rather than null on a default
     * message.
     */
    private String transcription_ = "";

    static {
        // Registration uses the DEFAULT_INSTANCE built by the earlier static field initializer.
        GeneratedMessageLite.registerDefaultInstance(ResponseGetTranscription.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {"bitField0_", "", "transcription_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetTranscription();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                Parser parser = PARSER;
                if (parser == null) {
                    // Locking and checking PARSER again guarantee a single parser even if several
                    // threads reach this case at once.
                    synchronized (ResponseGetTranscription.class) {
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

    /**
     * Returns the same object that dynamicMethod hands out and that the static block registered,
     * so every caller shares it.
     */
    public static ResponseGetTranscription getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the stored string as-is; on the default instance this is the empty string from the
     * field initializer.
     */
    public final String getTranscription() {
        return transcription_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseGetTranscriptionOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
