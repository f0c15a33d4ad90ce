/*
 * Defines a protobuf-lite request carrying one int id, with a presence bit kept in bitField0_. In
 * this class the id is written only by the static setId, which the Kt Dsl calls on its builder's
 * instance after copyOnWrite. newBuilder starts from the shared default, and dynamicMethod serves
 * instances, builders, schema info and a parser shared once created.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetTranscription extends GeneratedMessageLite implements RequestGetTranscriptionOrBuilder {
    private static final RequestGetTranscription DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit value 1 marks id_ as set, and setId raises it even when the value written is 0.
     */
    private int bitField0_;
    private int id_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetTranscriptionOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestGetTranscription requestGetTranscription = new RequestGetTranscription();
        DEFAULT_INSTANCE = requestGetTranscription;
        GeneratedMessageLite.registerDefaultInstance(RequestGetTranscription.class, requestGetTranscription);
    }

    /**
     * Static, and it mutates the given instance in place, so the caller must pass an instance that
     * is not yet shared, such as the builder's copy after copyOnWrite.
     */
    public static void setId(RequestGetTranscription instance, int value) {
        instance.bitField0_ |= 1;
        instance.id_ = value;
    }

    public static Builder newBuilder() {
        // The cast holds because the builder case of dynamicMethod returns this class's own
        // Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Cases key on StringFormatter.k's mapping of the raw int, and unmapped values throw
        // UnsupportedOperationException.
        switch (StringFormatter.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", ""});
            case 3:
                return new RequestGetTranscription();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked locking on the volatile PARSER, so concurrent first calls still
                // create and publish exactly one parser.
                if (parser == null) {
                    synchronized (RequestGetTranscription.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /** The recording whose transcription is asked for. */
    public final int getId() {
        return this.id_;
    }
}
