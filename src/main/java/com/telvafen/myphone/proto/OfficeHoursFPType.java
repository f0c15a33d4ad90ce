/*
 * Defines a lite protobuf message with two OfficeHoursRule fields and a bitField0_ of presence
 * flags, and it has no accessors of its own. All runtime access goes through dynamicMethod. That
 * method returns the default instance registered in the static block, new instances or builders,
 * field metadata, or a parser that is created once and then shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class OfficeHoursFPType extends GeneratedMessageLite implements OfficeHoursFPTypeOrBuilder {
    private static final OfficeHoursFPType DEFAULT_INSTANCE = new OfficeHoursFPType();
    private static volatile Parser PARSER;
    private OfficeHoursRule awayHours_;
    private int bitField0_;
    private OfficeHoursRule extSpecHours_;

    public static final class Builder extends GeneratedMessageLite.Builder implements OfficeHoursFPTypeOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(OfficeHoursFPType.class, DEFAULT_INSTANCE);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Selects a case by the value StringFormatter.ordinal returns; any other value throws
        // UnsupportedOperationException.
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime takes these entries in this order, extSpecHours_ before awayHours_,
                // and that order differs from the declaration order, so it must not be rearranged
                // to match the fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "extSpecHours_", "awayHours_"});
            case 3:
                return new OfficeHoursFPType();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily builds the parser with double-checked locking; the re-read inside the
                // lock keeps a second thread from replacing a parser that is already stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (OfficeHoursFPType.class) {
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
}
