/*
 * Defines a protobuf lite message that carries two integers, from_ and to_, plus a presence bit
 * field. dynamicMethod answers the runtime's requests for schema, new instances, a builder, the
 * default instance and the parser. The static block must run after DEFAULT_INSTANCE is built, and
 * declaration order guarantees this.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ENL extends GeneratedMessageLite implements ENLOrBuilder {
    private static final ENL DEFAULT_INSTANCE = new ENL();
    /**
     * Built lazily in dynamicMethod; volatile so a thread that reads it as non-null also sees the
     * fully built parser.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private int from_;
    private int to_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ENLOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ENL.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the ordinal of the requested generated-message operation.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                // The constant 1 makes the message always report itself initialized, so the store
                // request in case 1 has nothing to keep.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "from_", ""});
            case 3:
                return new ENL();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ENL.class) {
                        // The second read under the lock stops two racing threads from each
                        // building and publishing a parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
