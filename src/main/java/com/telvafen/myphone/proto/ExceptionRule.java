package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.MessageInfo;
import protobuf.EngineConfig;
import protobuf.CarPictureService;
import protobuf.GeneratedBuilder;

import util.StringFormatter;

public final class ExceptionRule extends CarPictureService implements ExceptionRuleOrBuilder {
    private static final ExceptionRule DEFAULT_INSTANCE = new ExceptionRule();
    private static volatile ApiClient PARSER;
    private int bitField0_;
    private String callerId_ = "";
    private ForwardDestination destination_;
    private OfficeHoursRule hours_;

    public static final class Builder extends GeneratedBuilder implements ExceptionRuleOrBuilder {
        public Builder(CarPictureService defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        CarPictureService.registerDefaultInstance(ExceptionRule.class, DEFAULT_INSTANCE);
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
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "callerId_", "hours_", "destination_"});
            case 3:
                return new ExceptionRule();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ExceptionRule.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new EngineConfig();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
