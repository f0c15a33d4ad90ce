package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class ResponseAudioTranscode extends t_2 implements ResponseAudioTranscodeOrBuilder {
    private static final ResponseAudioTranscode DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 transcodingResults_ = X_2.X;

    static {
        ResponseAudioTranscode responseAudioTranscode = new ResponseAudioTranscode();
        DEFAULT_INSTANCE = responseAudioTranscode;
        t_2.m(ResponseAudioTranscode.class, responseAudioTranscode);
    }

    // Returns message info, new instances, the builder or the parser, selected by operation index.
    @Override
    public final Object d(int methodToInvoke) {
        Object newMessageInfo;
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"transcodingResults_", AudioTranscode.class};
                newMessageInfo = new Y_2(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                return new ResponseAudioTranscode();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (ResponseAudioTranscode.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new s_2();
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

    public static final class Builder extends C5.r_2 implements ResponseAudioTranscodeOrBuilder {
        public Builder(t_2 destructorCallback) {
            super(destructorCallback);
        }
    }
}
