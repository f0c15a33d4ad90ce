package com.telvafen.myphone.proto;

import protobuf.ApiClient;
import protobuf.CarListState;
import protobuf.CarPictureService;
import protobuf.EngineConfig;
import protobuf.RawMessageInfo;

import enums.StringFormatter;

public final class CallParticipant extends CarPictureService implements CallParticipantOrBuilder {
    private static final CallParticipant DEFAULT_INSTANCE;
    private static volatile ApiClient PARSER;
    private int action_;
    private int bitField0_;
    private int id_;
    private String callerName_ = "";
    private String callerID_ = "";

    public static final class Builder extends CarListState implements CallParticipantOrBuilder {
        public Builder(CarPictureService instance) {
            super(instance);
        }
    }

    static {
        CallParticipant instance = new CallParticipant();
        DEFAULT_INSTANCE = instance;
        CarPictureService.registerDefaultInstance(CallParticipant.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "callerName_", "callerID_"});
            case 3:
                return new CallParticipant();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (CallParticipant.class) {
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
}
