package com.telvafen.myphone.proto;

import protolite.ApiClient;
import protolite.CarPictureService;
import protolite.EngineConfig;
import protolite.MessageLayout;
import protolite.ProtoBuilder;

import app.call4.StringFormatter;

public final class ConversationEvent extends CarPictureService implements ConversationEventOrBuilder {
    private static final ConversationEvent DEFAULT_INSTANCE;
    private static volatile ApiClient PARSER;
    private int bitField0_;
    private int idMessage_;
    private String message_ = "";
    private int messageType_;
    private ChatRecipient sender_;
    private DateTime timeSent_;

    public static final class Builder extends ProtoBuilder implements ConversationEventOrBuilder {
        public Builder(CarPictureService defaultInstance) {
            super(defaultInstance);
        }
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
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idMessage_", "timeSent_", "messageType_", ChatMessageType.ChatMessageTypeVerifier.INSTANCE, "sender_", "message_"});
            case 3:
                return new ConversationEvent();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ConversationEvent.class) {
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

    static {
        ConversationEvent instance = new ConversationEvent();
        DEFAULT_INSTANCE = instance;
        CarPictureService.registerDefault(ConversationEvent.class, instance);
    }
}
