/*
 * Defines a lite protobuf message holding an HoursType enum value, stored as a raw int, and a
 * repeated list of TimeRange messages. The runtime reaches it only through dynamicMethod, which
 * supplies instances, builders, field metadata and a parser built on first use. The static block
 * registers the default instance when the class loads.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class OfficeHoursRule extends GeneratedMessageLite implements OfficeHoursRuleOrBuilder {
    private static final OfficeHoursRule DEFAULT_INSTANCE = new OfficeHoursRule();
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Starts as the library's shared immutable empty list, so elements must never be added to it
     * in place; a mutable list has to replace it first.
     */
    private Internal.ProtobufList days_ = ProtobufArrayList.EMPTY_LIST;
    /**
     * Raw enum number that defaults to 1 rather than 0, so a fresh message already carries that
     * value.
     */
    private int ruleHoursType_ = 1;

    public static final class Builder extends GeneratedMessageLite.Builder implements OfficeHoursRuleOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(OfficeHoursRule.class, DEFAULT_INSTANCE);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The HoursType verifier follows ruleHoursType_ so the runtime can check the enum
                // numbers it reads, and TimeRange.class follows days_ to give the list's element
                // type.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "ruleHoursType_", HoursType.HoursTypeVerifier.instance, "days_", TimeRange.class});
            case 3:
                return new OfficeHoursRule();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the parser at most once; the second null check under the lock covers two
                // threads that both saw null outside it.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (OfficeHoursRule.class) {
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
