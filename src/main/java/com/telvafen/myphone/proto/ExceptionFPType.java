package com.telvafen.myphone.proto;

import protobuf.ItemList2;
import protobuf.LabelKeys;
import protobuf.ApiClient;
import protobuf.MessageInfo;
import protobuf.EngineConfig;
import protobuf.CarPictureService;
import protobuf.GeneratedBuilder;

import util.StringFormatter;

public final class ExceptionFPType extends CarPictureService implements ExceptionFPTypeOrBuilder {
    private static final ExceptionFPType DEFAULT_INSTANCE = new ExceptionFPType();
    private static volatile ApiClient PARSER;
    private ItemList2 exceptions_ = LabelKeys.EMPTY_LIST;

    public static final class Builder extends GeneratedBuilder implements ExceptionFPTypeOrBuilder {
        public Builder(CarPictureService defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        CarPictureService.registerDefaultInstance(ExceptionFPType.class, DEFAULT_INSTANCE);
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
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"exceptions_", ExceptionRule.class});
            case 3:
                return new ExceptionFPType();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ExceptionFPType.class) {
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
