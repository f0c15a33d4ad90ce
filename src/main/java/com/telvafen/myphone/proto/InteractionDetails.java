package com.telvafen.myphone.proto;

import runtime.ApiClient;
import runtime.CarListState;
import runtime.CarPictureService;
import runtime.EngineConfig;
import runtime.MessageInfo;

import util.StringFormatter;

public final class InteractionDetails extends CarPictureService implements InteractionDetailsOrBuilder {
    public InteractionDetails() {
        this.queueNumber_ = "";
        this.queueName_ = "";
    }

    @Override
    public final Object newDispatch(int methodToInvoke) {
        switch (StringFormatter.ordinalOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // field layout consumed by the message schema
                Object[] fieldNames = {"bitField0_", "isChat_", "idConversation_", "localExtension_", "lastActivity_",
                        "callType_", CallHistoryType.CallHistoryTypeVerifier.INSTANCE, "duration_", "queueNumber_",
                        "queueName_", "isTaken_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            }
            case 3:
                return new InteractionDetails();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (InteractionDetails.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new EngineConfig();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final InteractionDetails DEFAULT_INSTANCE = new InteractionDetails();
    private int bitField0_;
    private boolean isChat_;
    private int callType_;
    private Contact localExtension_;
    private DateTime lastActivity_;
    private int idConversation_;
    private int duration_;
    private String queueNumber_;
    private String queueName_;
    private boolean isTaken_;
    private static volatile ApiClient PARSER;

    static {
        CarPictureService.registerDefaultInstance(InteractionDetails.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends CarListState implements InteractionDetailsOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
