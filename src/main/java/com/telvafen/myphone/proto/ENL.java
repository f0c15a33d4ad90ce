package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.MessageInfo;
import protobuf.EngineConfig;
import protobuf.CarPictureService;
import protobuf.GeneratedBuilder;

import util.StringFormatter;

public final class ENL extends CarPictureService implements ENLOrBuilder {
    private static final ENL DEFAULT_INSTANCE = new ENL();
    private static volatile ApiClient PARSER;
    private int bitField0_;
    private int from_;
    private int to_;

    public static final class Builder extends GeneratedBuilder implements ENLOrBuilder {
        public Builder(CarPictureService defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        CarPictureService.registerDefaultInstance(ENL.class, DEFAULT_INSTANCE);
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
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "from_", ""});
            case 3:
                return new ENL();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ENL.class) {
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
