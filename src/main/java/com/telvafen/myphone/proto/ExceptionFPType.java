/*
 * Defines a protobuf lite message that holds a repeated list of ExceptionRule entries.
 * dynamicMethod serves the runtime's schema, instance, builder, default-instance and parser
 * requests. The parser is built once on first request and then shared. The default instance is
 * registered in the static block so the runtime can find it by class.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ExceptionFPType extends GeneratedMessageLite implements ExceptionFPTypeOrBuilder {
    private static final ExceptionFPType DEFAULT_INSTANCE = new ExceptionFPType();
    private static volatile Parser PARSER;
    /**
     * Starts as the shared empty list, so a message with no exceptions needs no list of its own.
     */
    private Internal.ProtobufList exceptions_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements ExceptionFPTypeOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ExceptionFPType.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the ordinal of the requested generated-message operation.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // ExceptionRule.class follows the list's name so the parser knows which message
                // type to build for each element.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"exceptions_", ExceptionRule.class});
            case 3:
                return new ExceptionFPType();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Locks on the class and re-reads the field, so only one parser is ever
                    // published even when threads race.
                    synchronized (ExceptionFPType.class) {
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
