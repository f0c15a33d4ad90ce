package com.telvafen.myphone.proto;

import protolite.ApiClient;
import protolite.CarPictureService;
import protolite.EngineConfig;
import protolite.MessageLayout;
import protolite.ProtoBuilder;

import app.call4.StringFormatter;

public final class DateTime extends CarPictureService implements DateTimeOrBuilder {
    private static final DateTime DEFAULT_INSTANCE;
    private static volatile ApiClient PARSER;
    private int bitField0_;
    private int day_;
    private int hour_;
    private int minute_;
    private int month_;
    private int second_;
    private int year_;

    public static final class Builder extends ProtoBuilder implements DateTimeOrBuilder {
        public Builder(CarPictureService defaultInstance) {
            super(defaultInstance);
        }
    }

    public static DateTime getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's requests by their index: initialization state, layout, new instances and parser
    @Override // protolite.CarPictureService
    public final Object invokeMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "year_", "month_", "day_", "hour_", "minute_", "second_"});
            case 3:
                return new DateTime();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (DateTime.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new EngineConfig();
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
        DateTime instance = new DateTime();
        DEFAULT_INSTANCE = instance;
        CarPictureService.registerDefault(DateTime.class, instance);
    }
}
