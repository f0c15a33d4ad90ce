/*
 * Holds a request carrying one string field, sharedBlfs_, on the lite protobuf runtime, with no
 * setters or getters declared. The static block registers the shared default instance.
 * dynamicMethod gives the runtime the field layout, a fresh instance, a builder over the default,
 * the default itself and a parser built once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetSharedBlfs extends GeneratedMessageLite implements RequestSetSharedBlfsOrBuilder {
    private static final RequestSetSharedBlfs DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String sharedBlfs_ = "";

    static {
        RequestSetSharedBlfs requestSetSharedBlfs = new RequestSetSharedBlfs();
        DEFAULT_INSTANCE = requestSetSharedBlfs;
        GeneratedMessageLite.registerDefaultInstance(RequestSetSharedBlfs.class, requestSetSharedBlfs);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names here must match the declared fields, since the runtime finds them by
                // name.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "sharedBlfs_"});
            case 3:
                return new RequestSetSharedBlfs();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy avoids a second volatile read on the fast path, and the
                // synchronized re-check ensures that only one parser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetSharedBlfs.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any value outside the handled cases is rejected here.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetSharedBlfsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
