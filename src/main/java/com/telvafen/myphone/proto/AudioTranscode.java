/*
 * Protobuf lite message holding a success flag, a transcription, a summary, a sentiment score and
 * text, and an id. Its strings default to empty and the flag to false. The runtime reaches its
 * private fields through the table from dynamicMethod, and builders and the parser start from the
 * registered default instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class AudioTranscode extends GeneratedMessageLite implements AudioTranscodeOrBuilder {
    private static final AudioTranscode DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String id_ = "";
    private int sentimentScore_;
    private String sentimentText_ = "";
    private boolean success_;
    private String summary_ = "";
    private String transcription_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements AudioTranscodeOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    // Answers the runtime's per-operation requests (info, instances, builder, parser)
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime matches these names to the private fields, so renaming a field
                // without updating this list breaks serialization.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "success_", "transcription_", "summary_", "sentimentScore_", "sentimentText_"});
            case 3:
                return new AudioTranscode();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser cached = PARSER;
                Parser parser = cached;
                // Double-checked locking: only a caller that still finds PARSER null under the
                // class lock builds one, so concurrent first calls share a single parser.
                if (parser == null) {
                    synchronized (AudioTranscode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists and is registered before any
        // dynamicMethod case returns it.
        AudioTranscode audioTranscode = new AudioTranscode();
        DEFAULT_INSTANCE = audioTranscode;
        GeneratedMessageLite.registerDefaultInstance(AudioTranscode.class, audioTranscode);
    }
}
