/*
 * Defines a protobuf lite message with an int day_ checked against DayOfWeek and two DateTime
 * values, from_ and to_, plus bitField0_. Class initialization builds and registers the default
 * instance, which dynamicMethod then uses to build builders, a message info and a parser made on
 * first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class TimeRange extends GeneratedMessageLite implements TimeRangeOrBuilder {
    private static final TimeRange DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int day_;
    /**
     * Both DateTime references start as null, since no initializer is given.
     */
    private DateTime from_;
    private DateTime to_;

    public static final class Builder extends GeneratedMessageLite.Builder implements TimeRangeOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        Class TimeRange = TimeRange.class;
        TimeRange timeRange = new TimeRange();
        DEFAULT_INSTANCE = timeRange;
        GeneratedMessageLite.registerDefaultInstance(TimeRange, timeRange);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // day_ is paired with DayOfWeek.DayOfWeekVerifier.instance, so that verifier
                // decides which raw numbers count as valid for it.
                Object[] objArr = new Object[]{"bitField0_", "day_", DayOfWeek.DayOfWeekVerifier.instance, "from_", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TimeRange();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Locking on the class and reading PARSER again means only the first thread
                    // through creates the parser; later callers take the fast unlocked path.
                    synchronized (TimeRange.class) {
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
