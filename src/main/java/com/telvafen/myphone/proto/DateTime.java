/*
 * Carries a calendar date and time of day as six separate int fields, from year down to second, in
 * the protobuf lite format. The runtime reads the layout from dynamicMethod. New instances,
 * builders and the parser all derive from the default instance registered in the static block. The
 * getters return the raw stored numbers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class DateTime extends GeneratedMessageLite implements DateTimeOrBuilder {
    private static final DateTime DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Values are stored as given, with no range checks in this class, and unset fields read as 0.
     */
    private int day_;
    private int hour_;
    private int minute_;
    private int month_;
    private int second_;
    private int year_;

    public static final class Builder extends GeneratedMessageLite.Builder implements DateTimeOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    public static DateTime getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's requests by their index: initialization state, layout, new instances and parser
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Fields are listed from year down to second. The runtime pairs these names with
                // the schema by position, so reordering them changes which value lands in which
                // field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "year_", "month_", "day_", "hour_", "minute_", "second_"});
            case 3:
                return new DateTime();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Only the first caller to find PARSER null builds the parser; later callers
                    // read the volatile field without locking.
                    synchronized (DateTime.class) {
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

    public final int getDay() {
        return this.day_;
    }

    public final int getHour() {
        return this.hour_;
    }

    public final int getMinute() {
        return this.minute_;
    }

    public final int getMonth() {
        return this.month_;
    }

    public final int getSecond() {
        return this.second_;
    }

    public final int getYear() {
        return this.year_;
    }

    static {
        // The default has every field at 0 and no presence bits set.
        DateTime instance = new DateTime();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DateTime.class, instance);
    }
}
