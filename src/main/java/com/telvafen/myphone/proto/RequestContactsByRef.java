/*
 * Defines a protobuf-lite message with a repeated int list, intRefs_, a string, strRefs_, and a
 * presence word, bitField0_. dynamicMethod answers the runtime's requests for field layout, new
 * instances, builders, the default instance and the parser. Each of those answers is keyed to the
 * DEFAULT_INSTANCE that the static initializer creates and registers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestContactsByRef extends GeneratedMessageLite implements RequestContactsByRefOrBuilder {
    private static final RequestContactsByRef DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    /**
     * Starts as the shared immutable empty-list constant. Any code that appends must first put a
     * mutable copy in its place rather than write into the shared list.
     */
    private Internal.IntList intRefs_ = IntArrayList.EMPTY_LIST;
    private String strRefs_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestContactsByRefOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int i) {
        // Only the values 0 to 6 from StringFormatter.k are handled. Any other value throws
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime looks these names up on the class, so the array must change whenever
                // a field is renamed.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "intRefs_", "strRefs_"});
            case 3:
                return new RequestContactsByRef();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // This is the second check, made under the class lock. It stops two racing threads
                // from each creating and publishing their own parser.
                synchronized (RequestContactsByRef.class) {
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

    static {
        RequestContactsByRef requestContactsByRef = new RequestContactsByRef();
        DEFAULT_INSTANCE = requestContactsByRef;
        GeneratedMessageLite.registerDefaultInstance(RequestContactsByRef.class, requestContactsByRef);
    }
}
