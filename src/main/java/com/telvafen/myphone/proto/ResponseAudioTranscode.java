/*
 * Holds a protobuf lite reply whose only field is a repeated list of AudioTranscode messages. The
 * runtime reaches it only through dynamicMethod, which returns the registered default instance,
 * new empty instances, builders seeded from that default, the field table pairing the list with
 * its element class, or a parser created once and cached.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseAudioTranscode extends GeneratedMessageLite implements ResponseAudioTranscodeOrBuilder {
    private static final ResponseAudioTranscode DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the shared empty list, so an unpopulated reply holds no results.
     */
    private Internal.ProtobufList transcodingResults_ = ProtobufArrayList.EMPTY_LIST;

    static {
        ResponseAudioTranscode responseAudioTranscode = new ResponseAudioTranscode();
        DEFAULT_INSTANCE = responseAudioTranscode;
        GeneratedMessageLite.registerDefaultInstance(ResponseAudioTranscode.class, responseAudioTranscode);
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
                // AudioTranscode.class follows the list name so the runtime knows which message
                // type to build for each element.
                Object[] objArr = {"transcodingResults_", AudioTranscode.class};
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                // Each call gives a distinct empty instance for the runtime to fill.
                return new ResponseAudioTranscode();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lock-free read first; the synchronized block runs only while PARSER is still
                // null.
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (ResponseAudioTranscode.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseAudioTranscodeOrBuilder {
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
