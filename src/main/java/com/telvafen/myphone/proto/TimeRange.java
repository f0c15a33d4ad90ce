package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class TimeRange extends t_2 implements TimeRangeOrBuilder {
    private static final TimeRange DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int day_;
    private DateTime from_;
    private DateTime to_;

    public static final class Builder extends r_2 implements TimeRangeOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        Class TimeRange = TimeRange.class;
        TimeRange timeRange = new TimeRange();
        DEFAULT_INSTANCE = timeRange;
        t_2.m(TimeRange, timeRange);
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"bitField0_", "day_", DayOfWeek.DayOfWeekVerifier.instance, "from_", ""};
                return new Y_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TimeRange();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (TimeRange.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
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
