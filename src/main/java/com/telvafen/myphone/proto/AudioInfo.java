/*
 * Protobuf lite message with string fields for a file, caller and callee names and numbers, a
 * language and an id, plus an int type. Every string starts empty rather than null. The runtime
 * reaches the private fields through the table from dynamicMethod, and builders start from the
 * registered default instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class AudioInfo extends GeneratedMessageLite implements AudioInfoOrBuilder {
    private static final AudioInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private String calleeName_ = "";
    private String calleeNumber_ = "";
    private String callerName_ = "";
    private String callerNumber_ = "";
    private String file_ = "";
    private String id_ = "";
    private String language_ = "";
    private int type_;

    public static final class Builder extends GeneratedMessageLite.Builder implements AudioInfoOrBuilder {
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
                // The runtime binds these names to the private fields in this order, so renaming
                // or reordering a field here breaks serialization; type_ is listed as a plain int
                // with no enum verifier.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "file_", "type_", "callerNumber_", "callerName_", "calleeNumber_", "calleeName_", "language_"});
            case 3:
                return new AudioInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser cached = PARSER;
                Parser parser = cached;
                // Only a caller that still finds PARSER null while holding the class lock builds
                // it; the volatile field makes the finished parser visible to later unlocked
                // reads.
                if (parser == null) {
                    synchronized (AudioInfo.class) {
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
        // Runs at class load, so DEFAULT_INSTANCE exists and is registered before dynamicMethod
        // hands it out.
        AudioInfo audioInfo = new AudioInfo();
        DEFAULT_INSTANCE = audioInfo;
        GeneratedMessageLite.registerDefaultInstance(AudioInfo.class, audioInfo);
    }
}
