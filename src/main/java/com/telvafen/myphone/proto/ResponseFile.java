/*
 * Defines a protobuf-lite message carrying a block of raw bytes, read through getContent. The
 * static block creates and registers the shared default instance. dynamicMethod gives the runtime
 * the field layout, new instances, builders, the default instance and a parser that is built
 * lazily and shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseFile extends GeneratedMessageLite implements ResponseFileOrBuilder {
    private static final ResponseFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits. No method in this class reads them.
     */
    private int bitField0_;
    /**
     * Starts as ByteString.EMPTY, so getContent returns an empty value rather than null, even on
     * the default instance.
     */
    private ByteString content_ = ByteString.EMPTY;

    static {
        ResponseFile responseFile = new ResponseFile();
        DEFAULT_INSTANCE = responseFile;
        GeneratedMessageLite.registerDefaultInstance(ResponseFile.class, responseFile);
    }

    public static ResponseFile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        Parser apiClient;
        switch (StringFormatter.getMethodIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names in declaration order, which the runtime uses to bind values to
                // fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "content_"});
            case 3:
                return new ResponseFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. A thread that finds PARSER null takes the class lock and
                // checks again, so a parser stored meanwhile by another thread is reused, not
                // replaced.
                Parser apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseFile.class) {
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

    public final ByteString getContent() {
        // Returns the stored ByteString itself. ByteString is immutable, so callers cannot change
        // the message's bytes through it.
        return this.content_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseFileOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
