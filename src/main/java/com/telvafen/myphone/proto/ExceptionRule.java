/*
 * Defines a protobuf lite message that pairs a caller ID string with a ForwardDestination and an
 * OfficeHoursRule, plus a presence bit field. dynamicMethod answers the runtime's requests for
 * schema, new instances, a builder, the default instance and a lazily built shared parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ExceptionRule extends GeneratedMessageLite implements ExceptionRuleOrBuilder {
    private static final ExceptionRule DEFAULT_INSTANCE = new ExceptionRule();
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * The string starts empty, and the two message fields below stay null until they are set.
     */
    private String callerId_ = "";
    private ForwardDestination destination_;
    private OfficeHoursRule hours_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ExceptionRuleOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ExceptionRule.class, DEFAULT_INSTANCE);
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
                // The schema follows this array order, with hours_ before destination_, not the
                // field declaration order, so reordering the array rebinds the fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "callerId_", "hours_", "destination_"});
            case 3:
                return new ExceptionRule();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ExceptionRule.class) {
                        // Re-read under the lock so that a parser built by a racing thread is
                        // reused instead of replaced.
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
