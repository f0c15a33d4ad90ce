package com.telvafen.myphone.proto;

import protolite.DefaultParser;
import protolite.MessageInfo;
import protolite.ProtoBuilder;
import protolite.ProtoMessage;
import protolite.ProtoParser;

import text.StringFormatter;

public final class AudioTranscode extends ProtoMessage implements AudioTranscodeOrBuilder {
    private static final AudioTranscode DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0_;
    private String id_ = "";
    private int sentimentScore_;
    private String sentimentText_ = "";
    private boolean success_;
    private String summary_ = "";
    private String transcription_ = "";

    public static final class Builder extends ProtoBuilder implements AudioTranscodeOrBuilder {
        public Builder(ProtoMessage message) {
            super(message);
        }
    }

    // Answers the runtime's per-operation requests (info, instances, builder, parser)
    @Override
    public final Object invokeMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "success_", "transcription_", "summary_", "sentimentScore_", "sentimentText_"});
            case 3:
                return new AudioTranscode();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser cached = PARSER;
                ProtoParser parser = cached;
                if (parser == null) {
                    synchronized (AudioTranscode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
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
        AudioTranscode audioTranscode = new AudioTranscode();
        DEFAULT_INSTANCE = audioTranscode;
        ProtoMessage.registerDefault(AudioTranscode.class, audioTranscode);
    }
}
